/*
 * One container style is shared by every content, and each content is structured text with its
 * destination.
 */
package sc.stamp.appmaker.data.screen.component

import androidx.compose.ui.unit.Dp
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.ContainerBorder
import sc.stamp.appmaker.data.screen.attribute.DropShadow
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * Blocks of styled text.
 */
data class Text(
    val attributes: Attributes,
    override val contents: List<TextContent>,
) : Component() {

    data class Attributes(val textContainer: TextContainer)

    /**
     * Unlike Card, the corner radius here is a typed Dp; the border and the shadow are optional.
     */
    data class TextContainer(
        val backgroundColor: ColorCode?,
        val cornerRadius: Dp,
        val border: ContainerBorder?,
        val dropShadow: DropShadow?,
        val padding: Padding,
    )
}
