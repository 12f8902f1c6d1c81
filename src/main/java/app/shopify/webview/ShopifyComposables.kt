/*
 * Holds three composable lambdas for message and button content: two RowScope OK buttons with
 * identical bodies and a promo-code success message. Each fetches a string resource through
 * androidx.appcompat.widget.i_2.W and hands it to g0.x5_2.b, and the button lambdas also pass a
 * color. That color comes from getPrimaryColor(context) at runtime and from a color literal when
 * LocalInspectionMode reports a preview.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import jp.co.amiyakitei_group.amiyakitei.R
import util.getAccentColor
import util.getAccentInActiveColor
import util.getPrimaryColor

internal val buttonOkLambda: @Composable RowScope.() -> Unit = {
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

/**
 * Passes only the text, with no color, and reads neither the context nor the inspection mode.
 */
internal val promoCodeSuccessLambda: @Composable () -> Unit = {
    g0.x5_2.b(androidx.appcompat.widget.i_2.W(R.string.message_promo_code_success))
}

/**
 * Same body as buttonOkLambda; a change to one is not reflected in the other.
 */
internal val buttonOkSecondaryLambda: @Composable RowScope.() -> Unit = {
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
