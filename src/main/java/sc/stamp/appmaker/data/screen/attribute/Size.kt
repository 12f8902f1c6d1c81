package sc.stamp.appmaker.data.screen.attribute

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An image's size in dp. A missing width follows from the height and the aspect ratio
 * (width / height); null when neither gives it.
 */
data class Size(val width: Float?, val height: Float?, val aspectRatio: Float?) {
    val computedWidth: Dp?
        get() = (width ?: height?.let { h -> aspectRatio?.let { h * it } })?.dp
}
