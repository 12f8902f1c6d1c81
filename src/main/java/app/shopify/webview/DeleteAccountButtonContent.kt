/*
 * Draws the delete-account label as text in the tertiary default typography, with the color
 * replaced by a fixed value.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppmakerCompositionLocals.LocalDefaultTypography
import jp.co.amiyakitei_group.amiyakitei.R

object DeleteAccountButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.button_delete_account),
            style = LocalDefaultTypography.current.tertiary.run {
                // copy keeps the rest of the tertiary style and changes only the color.
                copy(color = Color(0xFF969696))
            }
        )
    }
}
