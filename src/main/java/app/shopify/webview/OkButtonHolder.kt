/*
 * Stores the OK label as a composable lambda, and invoke runs that lambda.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OkButtonHolder {
    val okButton: @Composable RowScope.() -> Unit = {
        OkButtonContent()
    }

    @Composable
    operator fun RowScope.invoke() = okButton()
}
