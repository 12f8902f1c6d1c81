package app.shopify.webview

import app.support.ShopifyUrl
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Stops any in-flight loading and loads the default Shopify page URL into the main web view.
 */
class WebViewStopAndReload(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.binding.webView.apply {
            // Stops the current load first, so a load still in flight is abandoned before the
            // default page starts.
            stopLoading()
            // Sets the path on the factory's builder to the default page path.
            val url = fragment.urlBuilder
                .uriBuilder()
                .path(ShopifyUrl.DEFAULT_PAGE.path)
                .toString()
            ShopifyUrl(url)
            loadUrl(url)
        }
    }
}
