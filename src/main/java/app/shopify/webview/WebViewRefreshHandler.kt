/*
 * Clears the refreshing state of the fragment's refreshLayout each time the callback is invoked,
 * whatever its argument.
 */
package app.shopify.webview

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class WebViewRefreshHandler(
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
