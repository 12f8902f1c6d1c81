/*
 * Draws a filled, flat Button with a text label. Its background is the app accent color, or a
 * fixed color in previews. Its label color switches on the enabled flag.
 */
package app.dialogs

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import theme.LocalTypography as LocalDeprecatedTypography

@Composable
fun ContentScope.TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalDeprecatedTypography.current.titleTertiaryRegular,
    enabled: Boolean = true,
) {
    // All five elevation values are zero, which removes the shadow in every state, including
    // pressed and focused.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(getAccentColor(LocalContext.current)),
            disabledBackgroundColor = Color(0xFFE7E7E7),
        ),
        elevation = ButtonDefaults.elevation(
            0.dp,
            0.dp,
            0.dp,
            0.dp,
            0.dp,
        ),
    ) {
        // White contrasts with the accent background. Disabled buttons get a fixed muted label on
        // the fixed disabled background set above.
        val color = if (enabled) {
            Color.White
        } else {
            Color(0xFFCBCBCB)
        }
        Text(
            text = text,
            style = style,
            color = color,
        )
    }
}
