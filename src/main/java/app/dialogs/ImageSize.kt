package app.dialogs

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.screen.attribute.Size

/**
 * Sizes an image or icon as the server's [size] says. Unconstrained, it takes exactly that size;
 * constrained, the width is at most that width and the height follows from the width's share of
 * it, so that an image narrower than its place keeps its proportions. A missing dimension is left
 * to the content.
 */
fun Modifier.size(size: Size, constrained: Boolean): Modifier {
    val width = size.computedWidth
    val height = size.height?.let { androidx.compose.ui.unit.Dp(it) }
    return when {
        width == null -> if (height != null) height(height) else this
        height == null -> if (constrained) widthIn(max = width) else width(width)
        constrained -> widthIn(max = width).aspectRatio(width / height)
        else -> size(width, height)
    }
}
