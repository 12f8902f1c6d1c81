/*
 * A Unit callback that loads the fragment's URL into its session web view, with a
 * ShopifyCustomerIdTakenHandler for the same fragment.
 */
package app.shopify.webview

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class SessionWebViewSetup(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        ShopifyWebViewFragment.loadWithClient(fragment, fragment.binding.sessionWebView,
            fragment.getUrl(),
            ShopifyCustomerIdTakenHandler(fragment))
    }
}
