/*
 * Starts a LINE social-login authentication on the fragment's view model, passing the current
 * access-token request as the LINE certificate.
 */
package app.shopify.webview

import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class LineLinkAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<Unit, Unit> {
    override operator fun invoke(p1: Unit) {
        // Nothing happens while no access-token request is held.
        fragment.viewModel.accessTokenRequest.value?.let { request ->
            fragment.viewModel.socialPlusAuthentication(
                SocialPlusProvider.LINE,
                LineCertificate(request),
            )
        }
    }
}
