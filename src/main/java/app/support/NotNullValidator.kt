/*
 * Checks only that a value is non-null, and attaches the given message resource when it is null.
 */
package app.support

class NotNullValidator<in T>(
    val messageId: Int
) {
    /**
     * maybeNotNullが正常な値と判断されるか検証します。
     */
    fun validate(maybeNotNull: T?): ValidationResult {
        val valid = (maybeNotNull != null).let { valid ->
            ValidationResult(messageResourceIds = if (valid) emptyList() else listOf(messageId), valid)
        }
        return valid
    }
}
