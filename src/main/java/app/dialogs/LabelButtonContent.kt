/*
 * Holds a label string and, when invoked like a function with a RowScope, composes it as one Text
 * in the theme's tertiary style, recolored a fixed gray. Theme colors come from the Android
 * context at runtime, and hardcoded values are used in Compose previews instead.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import theme.LocalTypography as DefaultTextStyle

class LabelButtonContent constructor(private val text: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val label = text
        val typography = DefaultTextStyle.current
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val textColor = Color(0xFF969696)
        // Theme colors are only read from the context outside of previews.
        val primaryColor = if (inspectionMode) null else Color(getPrimaryColor(context))
        val accentColor = if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
        val accentInactiveColor =
            if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
        // copy keeps the tertiary font settings and replaces only the color, so the text is gray
        // whatever color the theme gives tertiary.
        Text(
            text = label,
            style = typography.tertiary.copy(color = textColor),
        )
    }
}
