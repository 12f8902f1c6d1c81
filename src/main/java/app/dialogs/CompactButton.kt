/*
 * A compact text button that uses the theme's caption style; its 4 dp padding replaces the
 * button's default inner padding, so it sits close beside the value.
 */
package app.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalTypography

/**
 * A small text button beside a value (e.g. "コピー"), its label in [color].
 */
@Composable
fun ContentScope.CompactButton(
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier, contentPadding = PaddingValues(4.dp)) {
        Text(text = text, color = color, style = LocalTypography.current.caption)
    }
}
