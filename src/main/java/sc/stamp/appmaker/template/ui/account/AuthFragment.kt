/*
 * Opens the registration, login and policy pages reached from the auth screen by overriding
 * BaseAuthFragment's open hooks. Each hook reads modalNavigateMode from the navigation arguments
 * held in viewModel: when true it starts a new AuthActivity or WebActivity, otherwise it navigates
 * within the current graph. Outside modal mode, registration and login pick a target by backend
 * flag, Shopify first, then STORES EC, then the app's own screens, in the same order AuthActivity
 * uses to choose its graph. Policy links with no configured URL or domain do nothing.
 */
package sc.stamp.appmaker.template.ui.account

import android.net.Uri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core2.Appmaker
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.shopify.webview.ActionAuthToCreateAccount
import app.shopify.webview.ActionAuthToCreateEcAccount
import app.shopify.webview.ActionAuthToLogin
import app.shopify.webview.ActionAuthToLoginStoresEcAccount
import app.shopify.webview.AuthFragmentArgs
import app.shopify.webview.AuthMethod
import app.shopify.webview.BaseAuthFragment
import app.support.ShopifyWebUrl
import app.support.WebUrl
import app.util.isStampsHostUrl
import app.util.isStoresEcUrl
import java.net.URL
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.web.WebActivity

class AuthFragment: BaseAuthFragment(){
    /**
     * Holds AuthFragmentArgs from the navigation arguments; only modalNavigateMode is read from it
     * here.
     */
    private val viewModel by navArgs<AuthFragmentArgs>()
    override fun openCreate2() {
        // In modal mode registration opens a fresh AuthActivity with CREATE, which then picks its
        // own graph.
        if (viewModel.modalNavigateMode) {
                AuthActivity.Launcher.launch(requireActivity(), AuthMethod.CREATE)
        }else{
            if (Appmaker.getTemplateAppMetaRepository().isShopifyEnabled){
                // The custom domain wins over the shop domain; if both are null, error throws
                // IllegalStateException and nothing is opened.
                val shopDomain = Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain ?: Appmaker.getTemplateAppMetaRepository().shopifyShopDomain ?: error("Missing shopify domain")
                val requestPath = Uri.Builder()
                    .scheme("https")
                    .encodedAuthority(shopDomain.trimEnd('/'))
                    .path(ShopifyWebUrl.REGISTER.path)
                    .toString()
                ShopifyWebUrl(requestPath)

                // The Shopify action carries the built URL, the REGISTRATION web view mode and the
                // registration tracking screen name, with null as its third argument.
                val baseAction = ShopifyWebAction(
                    requestPath,
                    WebViewMode.REGISTRATION,
                    null,
                    "会員登録",
                )
                findNavController().navigate(
                    baseAction
                )
            }else{
                if(Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled){
                    findNavController().navigate(
                        ActionAuthToCreateEcAccount(
                            title = getString(R.string.title_create_account),
                        )
                    )
                }else {
                    findNavController().navigate(
                        ActionAuthToCreateAccount(
                            title = getString(R.string.title_create_account),
                        )
                    )
                }
            }
        }
    }

    override fun openLogin2() {

        if (viewModel.modalNavigateMode) {
            AuthActivity.Launcher.launch(requireActivity(), AuthMethod.LOGIN)
        } else {
            // Same domain rules as openCreate2, here with the LOGIN path and WebViewMode.LOGIN.
            if (Appmaker.getTemplateAppMetaRepository().isShopifyEnabled){
                val shopDomain = Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain ?: Appmaker.getTemplateAppMetaRepository().shopifyShopDomain ?: error("Missing shopify domain")
                val requestPath = Uri.Builder()
                    .scheme("https")
                    .encodedAuthority(shopDomain.trimEnd('/'))
                    .path(ShopifyWebUrl.LOGIN.path)
                    .toString()
                ShopifyWebUrl(requestPath)

                val baseAction = ShopifyWebAction(
                    requestPath,
                    WebViewMode.LOGIN,
                    null,
                    "ログイン",
                )
                findNavController().navigate(
                    baseAction
                )

            } else {
                if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
                    findNavController().navigate(
                        ActionAuthToLoginStoresEcAccount(
                            title = getString(R.string.title_login),
                        )
                    )
                } else {
                    findNavController().navigate(
                        ActionAuthToLogin(
                            title = getString(R.string.title_login),
                        )
                    )
                }
            }

        }
    }


    override fun openPrivacyPolicy2() {
        val title = getString(R.string.title_privacy_policy)

        // A missing privacy policy URL returns before any navigation, after the title has already
        // been read from resources.
        val privacyPolicyUrl = Appmaker.getTemplateAppMetaRepository().privacyPolicyUrl ?: return

        openUrl(privacyPolicyUrl, title, "プライバシーポリシー")
    }

    override fun openStoresPrivacyPolicy2(){
        val title = getString(R.string.title_stores_privacy_policy)

        // Without a STORES EC root shop domain nothing opens; otherwise the page is
        // /ec/privacy_policy appended to the string form of a WebUrl built from https and that
        // domain.
        val rootShopDomain = Appmaker.getTemplateAppMetaRepository().storesEcRootShopDomain ?: return
        val termsOfServiceUrl = "${WebUrl("https://$rootShopDomain")}/ec/privacy_policy"
        // Only absolute http(s) URLs are parsed; a malformed one throws here
        if (termsOfServiceUrl.startsWith("http://") || termsOfServiceUrl.startsWith("https://")) {
            val path: String = URL(termsOfServiceUrl).path
        }

        openUrl(termsOfServiceUrl, title, "STORESのプライバシーポリシー")
    }

    override fun openTerms2() {
        val title = getString(R.string.title_terms)

        // A missing terms URL skips opening without any message.
        val termsUrl = Appmaker.getTemplateAppMetaRepository().termsUrl ?: return

        openUrl(termsUrl, title, "利用規約")
    }

    fun openUrl(url: String, title: String, trackingScreen: String) {
        // Modal mode starts a WebActivity, whose argument order is title then url, unlike the
        // actions below, which take url, tracking name, then title.
        if (viewModel.modalNavigateMode) {
            WebActivity.WebActivityIntents.start(requireActivity(), title, url, trackingScreen)
        } else {
            // Host checks run in order: a stamps host URL gets WebAction, a STORES EC URL gets
            // StoresEcWebAction, and anything else, including a URL neither helper recognizes,
            // becomes OutsideWebAction.
            val destination: NavDirections = if (Uri.parse(url).isStampsHostUrl()) {
                WebAction(url, trackingScreen, title)
            } else if (Uri.parse(url).isStoresEcUrl()) {
                StoresEcWebAction(url, trackingScreen, title)
            } else {
                OutsideWebAction(url, trackingScreen, title)
            }
            findNavController().navigate(destination)
        }
    }
}
