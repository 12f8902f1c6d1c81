/*
 * Maps text-align keywords to constants, and toString writes the keyword back out.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssTextAlign(val value: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Only "center", "left" and "right" are accepted; values such as "justify" throw
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String): CssTextAlign {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown text align value: $rawValue")
        }
    }
}
