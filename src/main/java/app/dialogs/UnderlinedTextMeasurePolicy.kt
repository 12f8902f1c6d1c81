/*
 * Measure policy that stacks the child tagged "text" above the child tagged "divider", which are
 * the layoutId tags UnderlinedText sets, and forces the divider to the text's width.
 */
package app.dialogs

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object UnderlinedTextMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurable: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Both children are looked up by tag, and a missing one throws IllegalStateException
        // through error; the text is measured with the incoming constraints unchanged.
        val textPlaceable = (measurable.find { it.layoutId == "text" } ?: error("text not found"))
            .measure(constraints)
        // The divider is exactly as wide as the measured text.
        val dividerPlaceable = (measurable.find { it.layoutId == "divider" } ?: error("divider not found"))
            .measure(
                constraints.copy(
                    minWidth = textPlaceable.measuredWidth,
                    maxWidth = textPlaceable.measuredWidth,
                )
            )
        // Example: text measured at 120x20 with a 2px divider gives a 120x22 layout, with the
        // divider placed at y = 20; placeRelative mirrors x in right-to-left layouts.
        return layout(
            width = maxOf(textPlaceable.width, dividerPlaceable.width),
            height = textPlaceable.height + dividerPlaceable.height,
            placementBlock = {
                textPlaceable.placeRelative(x = 0, y = 0)
                dividerPlaceable.placeRelative(x = 0, y = textPlaceable.height)
            },
        )
    }
}
