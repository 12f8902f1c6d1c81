/*
 * Stores a length as a bare integer and drops its unit.
 */
package sc.stamp.appmaker.model.composablehtml.css

import java.util.regex.Pattern

data class CssSize(
    val value: Int,
) {

    /**
     * Adds the raw numbers without comparing units.
     */
    operator fun plus(other: CssSize) = CssSize(value + other.value)
    override fun toString() = "$value"

    companion object {
        val zero = CssSize(0)

        /**
         * Strips a trailing run of letters, so "12px" gives 12. "1.5em" leaves "1.5", which is not
         * an integer and falls back to 0, as does any other text that does not parse.
         */
        fun parse(rawValue: String): CssSize {
            return CssSize(
                Pattern
                    .compile("[a-zA-Z]+$")
                    .matcher(rawValue)
                    .replaceAll("")
                    .toIntOrNull() ?: 0
            )
        }
    }
}
