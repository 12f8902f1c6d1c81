/*
 * Maps justify-content keywords to constants, and toString writes the keyword back out, so parsing
 * and printing round-trip.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssJustifyContent(val value: String) {
    FLEX_START("flex-start"),
    FLEX_END("flex-end"),
    CENTER("center"),
    SPACE_BETWEEN("space-between"),
    SPACE_AROUND("space-around"),
    SPACE_EVENLY("space-evenly"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Keywords must match exactly, so "start" or "Center" throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String): CssJustifyContent {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown justify content value: $rawValue")
        }
    }
}
