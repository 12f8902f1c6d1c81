package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.util.getAccentColor

/**
 * Text selection in the account forms: handles in the app's accent colour, the selected text
 * under a light shade of it.
 */
@Composable
internal fun loginTextSelectionColors(): TextSelectionColors {
    val accent = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(getAccentColor(LocalContext.current))
    return TextSelectionColors(handleColor = accent, backgroundColor = accent.copy(alpha = 0.4f))
}
