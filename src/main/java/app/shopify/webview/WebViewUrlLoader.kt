package app.shopify.webview

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Loads the view model's pending URL, if any, into the main web view.
 */
class WebViewUrlLoader(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // When pendingUserId is null, nothing is loaded and the current page stays.
        fragment.viewModel.pendingUserId?.let {
            fragment.binding.webView.loadUrl(it)
        }
    }
}
