/*
 * Holds a validation outcome and its message resource ids, with value-based equality over both
 * fields.
 */
package app.support

import android.content.Context

class ValidationResult(
    val messageResourceIds: List<Int>,
    val valid: Boolean
) {

    fun buildMessage(context: Context): String {
        // Messages are resolved in list order and joined by newlines, so a valid result yields an
        // empty string.
        return messageResourceIds.map { context.getString(it) }.joinToString("\n")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationResult) return false
        if (valid != other.valid) return false
        if (messageResourceIds != other.messageResourceIds) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the hashes of equal results
     * equal.
     */
    override fun hashCode(): Int {
        var result = valid.hashCode()
        result = 31 * result + messageResourceIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValidationResult(isValid=$valid, messageResourceIds=$messageResourceIds)"
    }
}
