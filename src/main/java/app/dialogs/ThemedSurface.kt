/*
 * Shows a loading spinner inside a Compose Dialog whose dismiss callback is EmptyAction and whose
 * back-press and outside-click dismissal are turned off. The dialog therefore stays until the
 * caller stops composing it. The spinner color comes from getPrimaryColor on the current context,
 * except in inspection mode, where a fixed color is used instead.
 */
package app.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util.getPrimaryColor

// Dialog that cannot be dismissed and shows a centered progress indicator.
@Composable
fun ContentScope.ThemedSurface(modifier: Modifier = Modifier) {
    Dialog(
        onDismissRequest = EmptyAction,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            val isInspecting = LocalInspectionMode.current

            // When inspecting, the fixed color branch is taken, so getPrimaryColor is never called
            // with the preview context.
            val contentColor = when {
                isInspecting -> Color(0xFFF44336)
                else -> Color(getPrimaryColor(context))
            }

            CircularProgressIndicator(color = contentColor)
        }
    }
}
