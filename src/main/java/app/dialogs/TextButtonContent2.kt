/*
 * Builds the content lambda for a text button: a single Text in a fixed color, regardless of the
 * accent or inspection mode. The text is captured when this function is called. The composition
 * locals are read each time the returned lambda composes inside the button's row scope. That means
 * one builder call can be reused across recompositions without reading the context early.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.util.getAccentColor
import app.util.getAccentInActiveColor as getAccentInactiveColor
import app.util.getPrimaryColor

// Content of a TextButton showing [text] in the dark text color
fun TextButtonContent2(text: String): @Composable RowScope.() -> Unit = {
    val androidContext = LocalContext.current
    val inspectionMode = LocalInspectionMode.current

    Color(0xFF4D4D4D)
    Color(0xFFB3B3B3)
    Color(0xFFA0A0A0)
    val contentColor = Color(0xFF333333)
    Color(0xFF969696)
    Color(0xFFCBCBCB)
    Color(0xFFE7E7E7)
    Color(0xFFF2F2F2)
    if (!inspectionMode) {
        Color(getPrimaryColor(androidContext))
    }
    if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(androidContext))
    if (inspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(androidContext))

    Text(text = text, color = contentColor)
}
