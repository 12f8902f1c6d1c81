package app.shopify.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From the auth screen to the STORES new account screen; the bundle keys are the argument names that the destination reads.
 */
data class ActionAuthToCreateEcAccount(
    val title: String,
    val trackingScreen: String = "会員登録"
) : NavDirections {
    override val actionId: Int get() = R.id.action_auth_to_create_brarizo_account

    override val arguments: Bundle get() = bundleOf(
        "title" to this.title,
        "tracking_screen" to this.trackingScreen
    )
}
