/*
 * Maps text-decoration keywords to constants, and toString writes the keyword back out.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssTextDecoration(val value: String) {
    LINE_THROUGH("line-through"),
    UNDERLINE("underline"),
    ;

    override fun toString() = value

    companion object {

        /**
         * A single exact keyword is matched, so "none" or a combined value such as "underline
         * line-through" throws.
         */
        fun parse(rawValue: String): CssTextDecoration {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown text decoration value: $rawValue")
        }
    }
}
