/*
 * Opens the store's registration page in the in-app web view when the app has a Shopify custom
 * domain. Without one, the click does nothing.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.core2.Appmaker
import app.core2.ShopifyWebAction
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.shopify.WebViewMode
import app.support.ShopifyUrl

internal class OpenSignUpAction(private val fragment: ECMigrationFragment) : () -> Unit {
    override operator fun invoke() {
        Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain?.let { domain ->
            val url = ShopifyUrl(
                Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))
                    .path(ShopifyUrl.REGISTER.value).toString()
            ).value
            val title = fragment.getString(R.string.title_create_account)
            // The last argument is a fixed Japanese label, while the title comes from localized
            // resources.
            fragment.findNavController().navigate(
                ShopifyWebAction(url, WebViewMode.REGISTRATION, title, "会員登録")
            )
        }
    }
}
