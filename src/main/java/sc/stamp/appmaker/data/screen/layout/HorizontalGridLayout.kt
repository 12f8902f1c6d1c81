package sc.stamp.appmaker.data.screen.layout

import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * The contents in columns of rowCount that scroll sideways, columnPerScreen of them in view (2.5
 * shows half of the third). columnCount, when set, caps the columns.
 */
data class HorizontalGridLayout(val attributes: Attributes) : Layout() {
    data class Attributes(
        val backgroundColor: ColorCode?,
        val padding: Padding,
        val rowCount: Int,
        val columnCount: Int?,
        val columnPerScreen: Float,
        val columnGap: Float,
        val rowGap: Float,
        val dividerWidth: Float?,
        val dividerColor: ColorCode?,
    )
}
