/*
 * Maps border-style keywords to enum constants, and toString writes the keyword back out.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssBorderStyle(val value: String) {
    NONE("none"),
    SOLID("solid"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Matches the exact, case-sensitive keyword, so any other value, such as "dashed", throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String): CssBorderStyle {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown border style value: $rawValue")
        }
    }
}
