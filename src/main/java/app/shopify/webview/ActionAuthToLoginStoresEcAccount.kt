/*
 * Navigation directions for the auth-to-login action, packing the screen title and a tracking
 * screen name that defaults to ログイン.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionAuthToLoginStoresEcAccount(
    val title: String,
    val trackingScreen: String = "ログイン"
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_auth_to_login_brarizo_account

    /**
     * Rebuilt on every read under the keys "title" and "tracking_screen", which the destination
     * must read back unchanged.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "title" to this.title,
            "tracking_screen" to this.trackingScreen
        )
}
