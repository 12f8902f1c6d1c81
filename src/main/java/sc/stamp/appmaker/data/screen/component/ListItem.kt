/*
 * Attributes style every row alike, while each content supplies its own row's text, icons and
 * destination.
 */
package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.IconStyle
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * Rows of a text between two optional icons.
 */
data class ListItem(
    val attributes: Attributes,
    override val contents: List<ListItemContent>,
) : Component() {

    data class Attributes(val listItemContainer: ListItemContainer)

    /**
     * Each side has its own optional icon style, so left and right icons can be styled
     * differently.
     */
    data class ListItemContainer(
        val backgroundColor: ColorCode?,
        val padding: Padding,
        val leftIconStyle: IconStyle?,
        val rightIconStyle: IconStyle?,
    )
}
