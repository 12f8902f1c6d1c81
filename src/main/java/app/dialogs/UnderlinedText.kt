package app.dialogs

import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a text with underline under it.
 *
 * [text]: The text to be displayed.
 * [modifier]: The modifier to be applied to this UnderlinedText.
 * [style]: The style configuration, like font, size or color, to apply to the text.
 * [dividerThickness]: The thickness of the line.
 */
@Composable
fun ContentScope.UnderlinedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    dividerThickness: Dp = 0.dp,
) {
    // The children are found by the "text" and "divider" layout ids in
    // UnderlinedTextMeasurePolicy, and renaming either one makes measuring throw. The line takes
    // the text color, or black when the style leaves it unspecified.
    Layout(
        measurePolicy = UnderlinedTextMeasurePolicy,
        content = {
            Text(
                text = text,
                modifier = Modifier.layoutId("text"),
                style = style,
            )
            Divider(
                modifier = Modifier.layoutId("divider"),
                thickness = dividerThickness,
                color = if (style.color == Color.Unspecified) Color.Black else style.color,
            )
        },
        modifier = modifier,
    )
}
