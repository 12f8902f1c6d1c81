package sc.stamp.appmaker.data.screen.attribute

import androidx.compose.ui.unit.Dp

/**
 * A border of a text or search bar container; a zero width draws none, a missing colour a
 * transparent one.
 */
data class ContainerBorder(val width: Dp, val color: ColorCode?)
