/*
 * Draws a blank strip across the full available width, with its height taken from the spacer
 * layout and painted in the layout's background colour when one is set.
 */
package app.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.screen.layout.SpacerLayout
import app.meltezo.MelteZo
import app.modifier.background

@Composable
fun MelteZo.EmptyScreenHolder.renderSpacer(
    layout: SpacerLayout,
    modifier: Modifier = Modifier
) {
    // The height attribute is read as dp, and the width always fills the incoming constraints.
    Spacer(
        modifier = modifier.background(
            color = layout.attributes.backgroundColor?.toColor(),
            shape = RectangleShape
        ).fillMaxWidth().height(layout.attributes.height.dp)
    )
}
