/*
 * Holds composable content for the promo-code dialog: an OK button label and a success message.
 * Both button lambdas use a fixed colour in previews and the context's accent colour otherwise,
 * and they must be called within a composition and a RowScope.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.util.getAccentColor
import jp.co.amiyakitei_group.amiyakitei.R

object PromoCodeDialogs {

    val promoOkButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_ok),
            // Fixed accent colour in previews, the app's accent colour otherwise
            color = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                Color(getAccentColor(LocalContext.current))
            },
        )
    }

    /**
     * The success message has no colour or style override, so it inherits the enclosing text
     * style.
     */
    val promoSuccessMessageContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.message_promo_code_success),
        )
    }

    /**
     * Uses the same text and colour rule as promoOkButtonContent.
     */
    val promoOkButtonAltContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_ok),
            color = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                Color(getAccentColor(LocalContext.current))
            },
        )
    }
}
