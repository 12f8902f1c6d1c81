package sc.stamp.appmaker.data.screen.layout

import androidx.compose.ui.unit.Dp
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Padding

/**
 * The contents one per page, turning by themselves every interval milliseconds (never when 0), with
 * page dots where indicatorPosition says.
 */
data class CarouselLayout(val attributes: Attributes) : Layout() {
    data class Attributes(
        val backgroundColor: ColorCode?,
        val padding: Padding,
        val interval: Long,
        val itemGap: Dp,
        val indicatorPosition: IndicatorPosition,
        val indicatorActiveColor: ColorCode?,
        val indicatorInactiveColor: ColorCode?,
    ) {
        enum class IndicatorPosition(val value: String) {
            NONE("none"),
            BOTTOM_INSIDE("bottom_inside"),
            BOTTOM_OUTSIDE("bottom_outside");

            companion object {
                /**
                 * Null for a value that is none of these.
                 */
                fun from(value: String): IndicatorPosition? = entries.find { it.value == value }
            }
        }
    }
}
