package app.card.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.meltezo.MelteZo
import app.dialogs.ContentScope
import app.dialogs.DrawIcon
import app.dialogs.StructuredText
import app.modifier.background
import app.modifier.padding
import sc.stamp.appmaker.data.screen.component.ListItem
import sc.stamp.appmaker.data.screen.component.ListItemContent
import sc.stamp.appmaker.data.screen.content.Destination

/**
 * Clickable list item: an optional left icon, the structured text filling the row
 * and an optional right icon. Icons are drawn only when both the icon and its style are set.
 */
@Composable
fun MelteZo.EmptyScreenHolder.ListItemRow(
    attributes: ListItem.Attributes,
    content: ListItemContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes before background and padding, so the whole padded, coloured area responds
    // to taps.
    Box(
        modifier.clickable {
            // A row without a destination opens nothing.
            content.destination?.let(onClick)
        }
            .background(
                attributes.listItemContainer.backgroundColor?.toColor(),
                RectangleShape
            )
            .padding(attributes.listItemContainer.padding)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing icon emits nothing and reserves no space, so the text starts at the row's
            // edge.
            content.leftIcon?.let { icon ->
                attributes.listItemContainer.leftIconStyle?.let {
                    ContentScope.DrawIcon(icon, it)
                }
            }
            // Weight 1 gives the text all width the icons leave, keeping the right icon at the
            // row's end.
            ContentScope.StructuredText(content.structuredText, Modifier.weight(1f))
            content.rightIcon?.let { icon ->
                attributes.listItemContainer.rightIconStyle?.let {
                    ContentScope.DrawIcon(icon, it)
                }
            }
        }
    }
}
