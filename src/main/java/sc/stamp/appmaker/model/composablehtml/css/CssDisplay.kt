/*
 * Maps the supported CSS display keywords to constants. toString returns the keyword, so a parsed
 * value prints as it was read.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssDisplay(val value: String) {
    NONE("none"),
    BLOCK("block"),
    INLINE("inline"),
    INLINE_BLOCK("inline-block"),
    FLEX("flex"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Unsupported keywords such as "grid" throw instead of falling back to a default.
         */
        fun parse(rawValue: String): CssDisplay {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown display value: $rawValue")
        }
    }
}
