/*
 * A filled button in the app's accent colour with white text. When disabled, it turns light grey
 * with darker grey text, and it lies flat with zero elevation in every state.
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
import theme.LocalTypography

/**
 * アクセント色で塗った主ボタン。押せないときは薄い灰色になります。
 */
@Composable
fun ContentScope.PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTypography.current.tertiaryBold,
    enabled: Boolean = true,
) {
    // Previews have no real context to read the accent colour from, so inspection mode uses a
    // fixed red instead.
    val accentColor = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(getAccentColor(LocalContext.current))
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = accentColor,
            contentColor = Color.White,
            disabledBackgroundColor = Color(0xFFE7E7E7),
            disabledContentColor = Color(0xFF969696),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        // The label takes the caller's style, which by default is the theme's tertiary bold.
        Text(text = text, style = style)
    }
}
