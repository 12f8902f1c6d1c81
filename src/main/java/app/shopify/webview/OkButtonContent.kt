/*
 * Draws the OK label as text colored with the app's accent color, which getAccentColor reads
 * through the current context.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.util.getAccentColor
import jp.co.amiyakitei_group.amiyakitei.R

object OkButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // Read during composition so getAccentColor gets the hosting view's context.
        val context = LocalContext.current
        // No typography style is given here, only a color.
        Text(
            text = stringResource(R.string.button_ok),
            // Previews use a fixed color instead of the one read from the context
            color = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(getAccentColor(context))
        )
    }
}
