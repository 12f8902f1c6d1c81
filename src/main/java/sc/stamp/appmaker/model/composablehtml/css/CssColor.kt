/*
 * Stores a color as an eight-digit RRGGBBAA hex code and exposes each channel as an integer from 0
 * to 255.
 */
package sc.stamp.appmaker.model.composablehtml.css

data class CssColor(val colorCode: String) {

    /**
     * Channels are decoded at construction, so a code shorter than eight characters or with
     * non-hex digits throws here. parse always passes eight characters.
     */
    val red = colorCode.substring(0..1).toInt(16)
    val green = colorCode.substring(2..3).toInt(16)
    val blue = colorCode.substring(4..5).toInt(16)
    val alpha = colorCode.substring(6..7).toInt(16)

    override fun toString() = "$colorCode"

    companion object {
        fun parse(rawValue: String): CssColor {
            // Uppercasing makes the stored code, and so data-class equality, independent of input
            // case.
            val code = rawValue.removePrefix("#").uppercase()
            // Normalizes RGB and RRGGBB codes to RRGGBBAA with full opacity
            return CssColor(
                when (code.length) {
                    8 -> code
                    6 -> "${code}FF"
                    // Each digit is doubled, so "f0a" becomes "FF00AA" and then "FF00AAFF".
                    3 -> "${code.map { "$it$it" }.joinToString("")}FF"
                    else -> throw UnsupportedCssPropertyException("Invalid color code: $code")
                }
            )
        }
    }
}
