package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The auth screen's arguments. With [modalNavigateMode] (the default), login and sign-up open in
 * their own AuthActivity; AuthActivity itself passes false, so they open inside its graph.
 */
data class AuthFragmentArgs(
    val modalNavigateMode: Boolean = true,
    val trackingScreen: String = "会員登録／ログイン",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs = AuthFragmentArgs(
            bundle.getBoolean("modalNavigateMode", true),
            bundle.getString("tracking_screen") ?: "会員登録／ログイン",
        )
    }
}
