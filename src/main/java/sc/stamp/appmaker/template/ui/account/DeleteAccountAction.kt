/*
 * Handles the delete-account action. With isStoresEcEnabled set, it opens the account exit page in
 * a web destination. Otherwise it navigates to the in-app delete-account destination. Both paths
 * use the same title string.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.navigation.fragment.findNavController
import app.support.WebUrl
import app.core2.Appmaker
import app.core2.StoresEcWebAction
import jp.co.amiyakitei_group.amiyakitei.R
import java.net.URL
import nav.DeleteAccountDestination

internal class DeleteAccountAction(private val fragment: AccountFragment) : () -> Unit {

    override fun invoke() {
        if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
            val title = fragment.getString(R.string.title_delete_account)
            val storesEcDomain = Appmaker.getTemplateAppMetaRepository().storesEcDomain
            // With no domain configured, the action does nothing: there is no navigation and no
            // fallback to the in-app destination.
            if (storesEcDomain != null) {
                val url = WebUrl("https://" + storesEcDomain).toString() + "/mypage/settings/exit"
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Parsing throws for a malformed address.
                    URL(url).path
                }
                // The built address goes into the web action together with the title.
                val storesEcWebAction = StoresEcWebAction(url, "退会", title)
                fragment.findNavController().navigate(storesEcWebAction)
            }
        } else {
            val title = fragment.getString(R.string.title_delete_account)
            val deleteAccountDestination = DeleteAccountDestination(title)
            fragment.findNavController().navigate(deleteAccountDestination)
        }
    }
}
