/*
 * Shows a remote icon, SVG included, scaled to fit and optionally recoloured from its style. The
 * icon URL goes to Coil's AsyncImage through a loader that can decode SVG, and the size comes from
 * the style.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import app.support.rememberPainter
import sc.stamp.appmaker.data.screen.attribute.IconStyle
import sc.stamp.appmaker.data.screen.content.Icon

@Composable
fun ContentScope.DrawIcon(
    icon: Icon,
    iconStyle: IconStyle,
    modifier: Modifier = Modifier,
    constrained: Boolean = false,
) {
    val url = icon.imageUrl
    // Registers Coil's SVG decoder on a new loader so SVG sources decode as well as the default
    // formats.
    val imgLoader = ImageLoader.Builder(LocalContext.current).apply {
        components(ComponentRegistry.Builder().apply {
            add(SvgDecoder.Factory())
        }.build())
    }.build()

    AsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = imgLoader,
        placeholder = rememberPainter { null },
        contentScale = ContentScale.Fit,
        modifier = modifier.size(iconStyle.size, constrained),
        colorFilter = iconStyle.color?.let {
            // SrcIn keeps the icon's alpha shape but paints it in the tint; a null style colour
            // sets no filter, keeping original colours.
            ColorFilter.tint(it.toColor(), BlendMode.SrcIn)
        }
    )
}
