package app.shopify.webview

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Loads the given URL into the session web view and continues with
 * [SessionUrlLoadedCallback] once that load reports back.
 */
class SessionWebViewLoader(
    private val fragment: ShopifyWebViewFragment,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The session URL goes to the separate session web view; the main web view is only loaded
        // afterwards, by the callback.
        ShopifyWebViewFragment.loadWithClient(
            fragment,
            fragment.binding.sessionWebView,
            url,
            SessionUrlLoadedCallback(fragment),
        )
    }
}
