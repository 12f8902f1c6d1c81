/*
 * Draws the logout label as text in the tertiary default typography, with a fixed color.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppmakerCompositionLocals.LocalDefaultTypography
import jp.co.amiyakitei_group.amiyakitei.R

object LogoutButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.button_logout),
            style = LocalDefaultTypography.current.tertiary.run {
                // Same fixed color as the delete-account label; copy leaves the style's other
                // values unchanged.
                copy(color = Color(0xFF969696))
            }
        )
    }
}
