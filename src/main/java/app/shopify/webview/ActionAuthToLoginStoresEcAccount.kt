package app.shopify.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Navigation directions for this login action; the bundle keys here must match the argument names
 * the destination reads.
 */
data class ActionAuthToLoginStoresEcAccount(
    val title: String,
    val trackingScreen: String = "ログイン"
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_auth_to_login_brarizo_account
    }

    override fun getArguments(): Bundle {
        return bundleOf(
            "title" to this.title,
            "tracking_screen" to this.trackingScreen
        )
    }
}
