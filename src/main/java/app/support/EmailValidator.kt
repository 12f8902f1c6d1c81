/*
 * Validates strings against a supplied regex and reports a format-error message resource when a
 * string fails.
 */
package app.support

import jp.co.amiyakitei_group.amiyakitei.R

open class EmailValidator(
    val pattern: Regex
) {
    val errorMessageId: Int = R.string.message_email_format_error
    /**
     * maybeEmailが正常なメールアドレスと判断されるか検証します。
     */
    fun validate(maybeEmail: String?): ValidationResult {
        // Null input fails without touching the regex, and matches requires the whole string to
        // fit the pattern.
        val valid = (maybeEmail != null && pattern.matches(maybeEmail)).let { valid ->
            ValidationResult(messageResourceIds = if (valid) emptyList() else listOf(errorMessageId), valid)
        }
        return valid
    }
}
