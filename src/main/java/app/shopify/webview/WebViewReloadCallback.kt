package app.shopify.webview

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Reloads the fragment's main web view.
 */
class WebViewReloadCallback(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    /**
     * Reloads only the main web view; the session web view is left as it is.
     */
    override fun invoke(unit: Unit) = fragment.binding.webView.reload()
}
