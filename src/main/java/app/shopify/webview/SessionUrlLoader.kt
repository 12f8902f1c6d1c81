/*
 * Loads the multipass login path for the current multipass token into the fragment's session
 * WebView and sends the page's reported result to a new MultipassResultHandler. While no token is
 * held, it does nothing.
 */
package app.shopify.webview

import app.support.ShopifyUrl
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class SessionUrlLoader(
    private val fragment: ShopifyWebViewFragment
) : Function1<Unit, Unit> {
    override operator fun invoke(p1: Unit) {
        fragment.viewModel.multipassToken
            .value?.let { token ->
                ShopifyWebViewFragment.loadWithClient(
                    context = fragment,
                    webView = fragment.binding.sessionWebView,
                    url = ShopifyUrl(
                        fragment.urlBuilder.uriBuilder().path("/account/login/multipass/$token").toString(),
                    ).value,
                    callback = MultipassResultHandler(fragment)::handleMultipassResult,
                )
            }
    }
}
