/*
 * Defines the content of an OK button as a RowScope composable lambda, showing the button_ok
 * string through stringResource and material Text. The text takes the theme's primary color from
 * getPrimaryColor(context), except under LocalInspectionMode, where a literal color is used so
 * that no theme lookup runs in a preview.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import jp.co.amiyakitei_group.amiyakitei.R
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor

internal val secondaryButtonOkLambda: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.button_ok)
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    // The whole palette is evaluated; only the primary color is used for the text.
    Color(0xFF4D4D4D)
    Color(0xFFB3B3B3)
    Color(0xFFA0A0A0)
    Color(0xFF333333)
    Color(0xFF969696)
    Color(0xFFCBCBCB)
    Color(0xFFE7E7E7)
    Color(0xFFF2F2F2)
    if (!inspectionMode) {
        Color(getAccentColor(context))
    }
    val color = if (inspectionMode) Color(0xFFF44336) else Color(getPrimaryColor(context))
    if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
    Text(text, color = color)
}
