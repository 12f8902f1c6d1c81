/*
 * Holds a divider section's settings: line colour and thickness, its padding, and the fill behind
 * it.
 */
package sc.stamp.appmaker.data.screen.layout

import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * A line across the screen, height thick.
 */
data class DividerLayout(val attributes: Attributes) : Layout() {
    /**
     * color and backgroundColor may be null; height is in dp.
     */
    data class Attributes(
        val color: ColorCode?,
        val height: Float,
        val padding: Padding,
        val backgroundColor: ColorCode?,
    )
}
