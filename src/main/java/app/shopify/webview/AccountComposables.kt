package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each extension needs a RowScope receiver and delegates to a content object.
 */
object AccountComposables {
    /**
     * Contents of the logout and delete-account text buttons.
     */
    @Composable
    fun RowScope.logoutButton() { with(LogoutButtonContent) { invoke() } }

    @Composable
    fun RowScope.deleteAccountButton() { with(DeleteAccountButtonContent) { invoke() } }
}
