/*
 * Handles a one-argument callback for a Shopify web view fragment. It reads the current stamps
 * user from the fragment's view model and either sends that user to profile registration or
 * reports to the view model that an access token was taken for the current web view mode.
 */
package app.shopify.webview

import android.content.Intent
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.account.ProfileRegisterActivity
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class ProfileNavigationHandler(
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // 起動モードに関わらず、プロフィールを取得し、詳細が登録されていない場合は、そちらを優先する。
        val user: User? = fragment.viewModel.stampsUser.value
        // Registration wins when a user exists but lacks gender or birthday; a null user skips it
        // and falls through to the mode switch.
        if (user != null && (user.gender == null || user.birthday == null)) {
            fragment.activity?.also {
                val registerIntent =
                    Intent(it, ProfileRegisterActivity::class.java).apply {
                        putExtra("sc.stamp.appmaker.template.intent_user", user)
                    }
                fragment.profileRegisterLauncher.launch(registerIntent)
            }
        } else {
            when (fragment.getMode()) {
                WebViewMode.SHOPPING -> {
                    fragment.viewModel.onStampsAccessTokenTakenWithShopping()
                }
                WebViewMode.REGISTRATION, WebViewMode.LOGIN -> {
                    fragment.viewModel.onStampsAccessTokenTaken()
                }
                else -> {}
            }
        }
    }
}
