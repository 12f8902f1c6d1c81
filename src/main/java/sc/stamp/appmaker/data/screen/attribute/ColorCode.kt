package sc.stamp.appmaker.data.screen.attribute

import androidx.compose.ui.graphics.Color

/**
 * A colour as the server writes it, in CSS order: "#RGB", "#RRGGBB" or "#RRGGBBAA".
 */
data class ColorCode(val value: String) {

    /**
     * The colour; a code that is none of the three forms gives [Color.Transparent].
     */
    fun toColor(): Color {
        val hex = value.trim().removePrefix("#")
        val rgba = when (hex.length) {
            3 -> hex.map { "$it$it" }.joinToString("") + "FF"
            6 -> hex + "FF"
            8 -> hex
            else -> return Color.Transparent
        }
        val number = rgba.toLongOrNull(16) ?: return Color.Transparent
        // RRGGBBAA to the AARRGGBB that Color takes
        return Color(((number and 0xFF) shl 24) or (number ushr 8))
    }
}
