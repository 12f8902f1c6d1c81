/*
 * Builds the profile registration intent from view model state and starts it through the
 * fragment's registerLauncher.
 */
package app.shopify.webview

import android.content.Intent
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment
import sc.stamp.appmaker.template.ui.account.SocialPlusProfileRegisterActivity

/**
 * Launches [SocialPlusProfileRegisterActivity] with the social-plus identifier and the
 * initial email currently held by the fragment's view model.
 */
class SocialPlusRegisterLauncher(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Nothing is launched if the fragment has no activity or no social-plus identifier is
        // stored yet; the email may be null and is passed unchanged.
        val activity = fragment.activity ?: return
        val identifier = fragment.viewModel.countryLiveData.value ?: return
        val initialEmail = fragment.viewModel.emailLiveData.value

        fragment.registerLauncher.launch(
            Intent(activity, SocialPlusProfileRegisterActivity::class.java).apply {
                putExtra("sc.stamp.appmaker.template.social_plus_identifier", identifier)
                putExtra("sc.stamp.appmaker.template.social_plus_initial_email", initialEmail)
            },
        )
    }
}
