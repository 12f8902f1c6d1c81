package sc.stamp.appmaker.data.screen.component

import androidx.compose.ui.unit.Dp
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.ContainerBorder
import sc.stamp.appmaker.data.screen.attribute.DropShadow
import sc.stamp.appmaker.data.screen.attribute.IconStyle
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * A search field that opens the content's search URL with the typed words.
 */
data class SearchBar(
    val attributes: Attributes,
    override val contents: List<SearchBarContent>,
) : Component() {

    data class Attributes(val searchBarContainer: SearchBarContainer)

    /**
     * textStyle and placeholderTextStyle are inline CSS, as "color: #333333; font-size: 14px".
     */
    data class SearchBarContainer(
        val backgroundColor: ColorCode?,
        val cornerRadius: Dp,
        val border: ContainerBorder?,
        val dropShadow: DropShadow?,
        val padding: Padding,
        /** the space between the icon and the field */
        val gap: Dp,
        val iconStyle: IconStyle,
        val textStyle: String,
        val placeholderTextStyle: String,
    )
}
