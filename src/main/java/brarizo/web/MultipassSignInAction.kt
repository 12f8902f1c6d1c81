/*
 * Loads the multipass sign-in page into the fragment's web view, using the token and uuid pair
 * that the view model publishes as its token result.
 */
package brarizo.web

import sc.stamp.appmaker.data.brarizo.MultipassToken
import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment
import java.net.URL

class MultipassSignInAction(
    private val fragment: StoresEcWebViewFragment
) : (Pair<MultipassToken, String>) -> Unit {
    override fun invoke(tokenUuidPair: Pair<MultipassToken, String>) {
        val multipassToken = tokenUuidPair.first
        val uuid = tokenUuidPair.second
        val token = multipassToken.token
        // A domain value D, token T and uuid U give D/multipass/sign_in/T?uuid=U, with neither
        // token nor uuid URL-encoded.
        val path = fragment.domainConfig.build().value + "/multipass/sign_in/$token" +
                "?uuid=$uuid"
        val isHttp = path.startsWith("http://") || path.startsWith("https://")
        if (isHttp) {
            URL(path).path
        }
        fragment.binding.webView.loadUrl(path)
    }
}
