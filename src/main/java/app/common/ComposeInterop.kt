/*
 * Colors travel as a Long holding the packed Compose Color bits: each color method rebuilds the
 * Color from those bits, and convert hands the converted color back packed the same way.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * The Compose and Coil members that [AppHelpers] (Java) calls, whose JVM names carry a value-class
 * suffix (`getAlpha-impl`, `convert-vNxB06k`, `Font-YpTlLL0`...) that Java can't spell. Each one
 * hands straight on to the library.
 */
object ComposeInterop {
    /**
     * toULong and toLong keep every bit, so a Long that reads as negative is still a valid packed
     * color.
     */
    @JvmStatic
    fun convert(color: Long, colorSpace: ColorSpace): Long = Color(color.toULong()).convert(colorSpace).value.toLong()

    /**
     * Gives the color space that the packed bits name.
     */
    @JvmStatic
    fun colorSpace(color: Long): ColorSpace = Color(color.toULong()).colorSpace

    /**
     * Each component comes back as a Float in the color's own space.
     */
    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha

    @JvmStatic
    fun red(color: Long): Float = Color(color.toULong()).red

    @JvmStatic
    fun green(color: Long): Float = Color(color.toULong()).green

    @JvmStatic
    fun blue(color: Long): Float = Color(color.toULong()).blue

    /**
     * True only for the RGB model, so a Lab or XYZ space gives false.
     */
    @JvmStatic
    fun isRgb(colorSpace: ColorSpace): Boolean = colorSpace.model == ColorModel.Rgb

    @JvmStatic
    fun modelName(colorSpace: ColorSpace): String = colorSpace.model.toString()

    /**
     * The style arrives as the plain int that FontStyle wraps.
     */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight, style: Int): Font = Font(resId, weight, FontStyle(style))

    /**
     * Composable, so it runs only during composition; the painter is remembered there, and
     * transform sees each load state before it is drawn.
     */
    @JvmStatic
    @Composable
    fun rememberImage(
        model: Any?,
        transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
        contentScale: ContentScale,
    ): AsyncImagePainter = rememberAsyncImagePainter(model, transform = transform, contentScale = contentScale)
}
