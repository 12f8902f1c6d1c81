/*
 * Maps flex-direction keywords to constants, and toString writes the keyword back out.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class CssFlexDirection(val value: String) {
    ROW("row"),
    COLUMN("column"),
    ;

    override fun toString() = value

    companion object {

        /**
         * Only "row" and "column" are accepted, so reverse directions throw
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String): CssFlexDirection {
            return values().firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown flex direction value: $rawValue")
        }
    }
}
