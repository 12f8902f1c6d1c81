/*
 * Supplies two composable content lambdas, one for an email label and one for an OK button row.
 * Each resolves a string resource through androidx.appcompat.widget.i_2.W and then passes it with
 * a color to g0.x5_2.b. Both read LocalInspectionMode so that, in a Compose preview, fixed color
 * literals are built in place of calls into the context-based theme color helpers.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import jp.co.amiyakitei_group.amiyakitei.R
import app.theme.AppmakerCompositionLocals
import util.getAccentColor
import util.getAccentInActiveColor
import util.getPrimaryColor

/**
 * The label color does not depend on inspection mode: it is the fixed gray literal merged into the
 * theme's label style with copy, so the style's other attributes are kept and only its color is
 * replaced.
 */
internal val emailLabelLambda: @Composable () -> Unit = {
    val text = androidx.appcompat.widget.i_2.W(R.string.label_email)
    val labelStyle = AppmakerCompositionLocals.LocalTypography.current.label
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    // The whole palette is evaluated; only the gray is used for the label.
    Color(0xFF4D4D4D)
    Color(0xFFB3B3B3)
    Color(0xFFA0A0A0)
    Color(0xFF333333)
    val gray = Color(0xFF969696)
    Color(0xFFCBCBCB)
    Color(0xFFE7E7E7)
    Color(0xFFF2F2F2)
    if (!inspectionMode) {
        Color(getAccentColor(context))
    }
    if (inspectionMode) Color(0xFFF44336) else Color(getPrimaryColor(context))
    if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
    g0.x5_2.b(text, style = labelStyle.copy(color = gray))
}

/**
 * Unlike the label, the text color follows the mode: outside a preview it is
 * Color(getPrimaryColor(context)), and in a preview it is the 0xFFF44336 literal.
 */
internal val okButtonLambda: @Composable RowScope.() -> Unit = {
    val text = androidx.appcompat.widget.i_2.W(R.string.button_ok)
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
    g0.x5_2.b(text, color = color)
}
