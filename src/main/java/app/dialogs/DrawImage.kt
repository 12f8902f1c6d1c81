/*
 * Shows a remote image, SVG included, scaled to fit inside a rounded shape, with an optional
 * border. The modifier chain is built in order: size from the attributes, then the border if any,
 * then a clip with the same corner radius.
 */
package app.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import app.support.rememberPainter
import sc.stamp.appmaker.data.screen.attribute.Image

/***************************************************************************
 **************************** PRIMITIVE VIEWS ******************************
 ****************************************************************************/

@Composable
fun ContentScope.DrawImage(
    imageUrl: String,
    imageAttributes: Image,
    modifier: Modifier = Modifier,
    constrained: Boolean = true,
) {
    // The loader carries Coil's SVG decoder so SVG image URLs can be rendered as well as the
    // default formats.
    val imgLoader = ImageLoader.Builder(LocalContext.current).apply {
        components(ComponentRegistry.Builder().apply {
            add(SvgDecoder.Factory())
        }.build())
    }.build()

    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        imageLoader = imgLoader,
        placeholder = rememberPainter { null },
        contentScale = ContentScale.Fit,
        modifier = modifier.size(
            imageAttributes.size,
            constrained
        ).run {
            val imageBorder = imageAttributes.border
            // A missing border attribute leaves both values null, so no border is drawn; for
            // example a width of 2 becomes 2.dp and is drawn.
            val bWidth = imageBorder?.let { Dp(it.width) }
            val bColor = imageBorder?.color?.toColor()

            // A border is only drawn when it has a non-zero width
            if (bWidth != null && bWidth != 0.dp) {
                // The border uses the same corner radius as the clip so its outline follows the
                // rounded image edge; a missing colour falls back to Color.Unspecified.
                border(
                    width = bWidth,
                    color = bColor ?: Color.Unspecified,
                    shape = RoundedCornerShape(imageAttributes.cornerRadius.dp)
                )
            } else {
                // Without a usable border the sized modifier passes through unchanged.
                this
            }
        }.clip(RoundedCornerShape(imageAttributes.cornerRadius.dp))
    )
}
