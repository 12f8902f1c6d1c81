/*
 * Renders structured text inside a styled container with a drop shadow, a rounded background, an
 * optional border and padding, and makes the whole container clickable. A tap reports the
 * content's destination through onClick. The border follows the same rule as in the search bar and
 * is added only for a non-zero width.
 */
package app.card.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.meltezo.MelteZo
import app.modifier.background
import app.modifier.dropShadow
import app.modifier.padding
import sc.stamp.appmaker.data.screen.component.Text
import sc.stamp.appmaker.data.screen.component.TextContent
import sc.stamp.appmaker.data.screen.content.Destination
import app.dialogs.ContentScope
import app.dialogs.StructuredText

@Composable
fun MelteZo.EmptyScreenHolder.TextComponent(
    attributes: Text.Attributes,
    content: TextContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    val cornerRadius = attributes.textContainer.cornerRadius
    val text = content.structuredText
    val backgroundColor = attributes.textContainer.backgroundColor
    val border = attributes.textContainer.border

    // The shadow comes before the background in the chain, and both use the same corner radius as
    // the border.
    var containerModifier = modifier
        .dropShadow(attributes.textContainer.dropShadow, cornerRadius)
        .background(backgroundColor?.toColor(), RoundedCornerShape(cornerRadius))
    val borderWidth = border?.width
    val borderColor = border?.color?.toColor()
    // A null or zero width skips the border, and a missing color makes it transparent.
    if (borderWidth != null && borderWidth != 0.dp) {
        containerModifier = containerModifier.border(
            borderWidth,
            borderColor ?: Color.Transparent,
            RoundedCornerShape(cornerRadius)
        )
    }

    // clickable comes before padding, so taps on the padded area also call onClick with
    // content.destination.
    ContentScope.StructuredText(
        text,
        containerModifier
            .clickable { onClick(content.destination) }
            .padding(attributes.textContainer.padding)
    )
}
