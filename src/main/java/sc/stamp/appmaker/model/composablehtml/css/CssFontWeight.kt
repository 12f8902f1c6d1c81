/*
 * Maps font-weight keywords to constants, and toString writes the keyword back out.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssFontWeight(val value: String) {
    NORMAL("normal"),
    BOLD("bold"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Numeric weights such as "700" match no constant and throw.
         */
        fun parse(rawValue: String): CssFontWeight {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown font weight value: $rawValue")
        }
    }
}
