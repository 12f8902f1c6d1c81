/*
 * Draws a text button in one of two forms. The outlined form is the default: its 1dp border and
 * its text both use the accent color. That color comes from the accent lookup on the current
 * context, or is a fixed color in inspection mode. The filled form is created disabled, with zero
 * elevation in every state and the default Material button colors. Its text uses a fixed color.
 * The text style defaults to titleTertiaryRegular from the theme typography.
 */
package app.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import app.util.getAccentInActiveColor as getAccentInactiveColor
import app.util.getPrimaryColor
import theme.LocalTypography as LocalDeprecatedTypography

@Composable
fun ContentScope.StyledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalDeprecatedTypography.current.titleTertiaryRegular,
    outlined: Boolean = true,
) {
    // Each branch reads the context and inspection mode again inside the button content. The text
    // color is therefore resolved in the content's own composition scope.
    if (outlined) {
        val androidContext = LocalContext.current
        val inspectionMode = LocalInspectionMode.current

        // Palette colors; only the accent is used for the border
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        Color(0xFF333333)
        Color(0xFF969696)
        Color(0xFFCBCBCB)
        Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
        if (!inspectionMode) {
            Color(getPrimaryColor(androidContext))
        }
        // In inspection mode, such as previews, no accent lookup on the context happens and a
        // fixed color is used instead.
        val accentColor = if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(androidContext))
        if (inspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(androidContext))

        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            border = BorderStroke(1.dp, SolidColor(accentColor))
        ) {
            // These locals are read again inside the button content. The text color therefore
            // matches the border unless the content scope provides different values.
            val contentContext = LocalContext.current
            val contentInspectionMode = LocalInspectionMode.current

            // Palette colors; only the accent is used for the text
            Color(0xFF4D4D4D)
            Color(0xFFB3B3B3)
            Color(0xFFA0A0A0)
            Color(0xFF333333)
            Color(0xFF969696)
            Color(0xFFCBCBCB)
            Color(0xFFE7E7E7)
            Color(0xFFF2F2F2)
            if (!contentInspectionMode) {
                Color(getPrimaryColor(contentContext))
            }
            val contentColor =
                if (contentInspectionMode) Color(0xFFF44336) else Color(getAccentColor(contentContext))
            if (contentInspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(contentContext))

            // The text is centered. The explicit color takes precedence over any color carried in
            // style.
            Text(text = text, color = contentColor, textAlign = TextAlign.Center, style = style)
        }
    } else {
        // enabled is false, so ButtonDefaults.buttonColors() resolves to its disabled background.
        // Material does not pass clicks to a disabled button.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = false,
            colors = ButtonDefaults.buttonColors(),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            )
        ) {
            val contentContext = LocalContext.current
            val contentInspectionMode = LocalInspectionMode.current

            // Palette colors; only the light gray is used for the text
            Color(0xFF4D4D4D)
            Color(0xFFB3B3B3)
            Color(0xFFA0A0A0)
            Color(0xFF333333)
            Color(0xFF969696)
            // The text color is set explicitly instead of using the button's disabled content
            // color.
            val textColor = Color(0xFFCBCBCB)
            Color(0xFFE7E7E7)
            Color(0xFFF2F2F2)
            if (!contentInspectionMode) {
                Color(getPrimaryColor(contentContext))
            }
            if (contentInspectionMode) Color(0xFFF44336) else Color(getAccentColor(contentContext))
            if (contentInspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(contentContext))

            Text(text = text, color = textColor, style = style)
        }
    }
}
