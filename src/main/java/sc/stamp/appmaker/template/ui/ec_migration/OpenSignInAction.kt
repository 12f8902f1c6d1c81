package sc.stamp.appmaker.template.ui.ec_migration

import android.net.Uri
import androidx.navigation.fragment.findNavController
import common.AppHelper
import common.WebViewDirections
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.shopify.WebViewMode
import shopify.ShopifyUrl

internal class OpenSignInAction(private val fragment: ECMigrationFragment) : () -> Unit {
    override operator fun invoke() {
        // Does nothing without a custom domain. The trailing slash is trimmed so that only the
        // host is used as the authority, followed by the login path.
        AppHelper.endpointUrl.shopifyCustomDomain?.let { domain ->
            val url = ShopifyUrl(
                Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))
                    .path(ShopifyUrl.LOGIN.value).toString()
            ).value
            // The localized login title and login mode are passed to the web view.
            val title = fragment.getString(R.string.title_login)
            fragment.findNavController().navigate(
                WebViewDirections(url, WebViewMode.LOGIN, title, "ログイン")
            )
        }
    }
}
