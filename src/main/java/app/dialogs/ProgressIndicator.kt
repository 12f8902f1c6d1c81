/*
 * Shows an indeterminate circular progress spinner centred in a box that fills the space it is
 * given. Its colour is the app accent read from the context, or a fixed colour in previews,
 * matching the selected chip colour used by the gender selector.
 */
package app.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.util.getAccentColor

@Composable
fun ContentScope.ProgressIndicator(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().size(100.dp), contentAlignment = Alignment.Center) {
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        // Previews use a fixed accent colour, the app reads it from the context
        CircularProgressIndicator(
            color = if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
        )
    }
}
