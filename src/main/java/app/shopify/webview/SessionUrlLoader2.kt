package app.shopify.webview

import app.core2.Appmaker
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Records the Shopify web session creation time when a session was created, then
 * loads the fragment's page URL into the main web view.
 */
class SessionUrlLoadedCallback(
    private val fragment: ShopifyWebViewFragment,
) : (String?, String?, Boolean?) -> Unit {
    override fun invoke(
        firstText: String?,
        secondText: String?,
        sessionCreated: Boolean?,
    ) {
        // Only an explicit true records the time; null and false do not.
        if (sessionCreated == true) {
            Appmaker.getAuthRepository().updateShopifyWebSessionCreatedAt()
        }
        // Loads the page whether or not a session was created.
        fragment.binding.webView.loadUrl(fragment.getUrl())
    }
}
