/*
 * Routes actions from the inherited account screen to their destinations. Create and login open
 * AuthActivity with the matching AuthMethod, and the three policy links open WebActivity with a
 * titled page. Each URL comes from the template app meta repository, and when the value it needs
 * is null the action does nothing.
 */
package sc.stamp.appmaker.template.ui.account

import app.core2.Appmaker
import app.shopify.webview.AccountFragment
import app.shopify.webview.AuthMethod
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.web.WebActivity
import app.support.WebUrl
import java.net.URL

class AuthTopFragment : AccountFragment() {
    override fun openCreate() {
        AuthActivity.Launcher.launch(requireActivity(), AuthMethod.CREATE)
    }

    override fun openLogin() {
        AuthActivity.Launcher.launch(requireActivity(), AuthMethod.LOGIN)
    }

    override fun openPrivacyPolicy() {
        Appmaker.getTemplateAppMetaRepository().privacyPolicyUrl?.let { url ->
            WebActivity.start(requireActivity(), getString(R.string.title_privacy_policy), url, "プライバシーポリシー")
        }
    }

    override fun openStoresPrivacyPolicy() {
        // With no shop domain the method returns before building a URL, so no page opens.
        val currentHost = Appmaker.getTemplateAppMetaRepository().storesEcRootShopDomain ?: return
        val url = WebUrl("https://$currentHost").toString() + "/ec/privacy_policy"
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Parsing throws MalformedURLException for an invalid URL.
            URL(url).path
        }
        // This is reached only if the parse above did not throw.
        WebActivity.start(requireActivity(), getString(R.string.title_stores_privacy_policy), url, "STORESのプライバシーポリシー")
    }

    override fun openTerms() {
        Appmaker.getTemplateAppMetaRepository().termsUrl?.let { url ->
            WebActivity.start(requireActivity(), getString(R.string.title_terms), url, "利用規約")
        }
    }
}
