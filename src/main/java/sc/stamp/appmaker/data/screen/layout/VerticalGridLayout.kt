package sc.stamp.appmaker.data.screen.layout

import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * The contents in rows of columnCount, as tall as they need.
 */
data class VerticalGridLayout(val attributes: Attributes) : Layout() {
    data class Attributes(
        val backgroundColor: ColorCode?,
        val padding: Padding,
        val columnCount: Int,
        val columnGap: Float,
        val rowGap: Float,
    )
}
