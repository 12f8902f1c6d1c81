/*
 * Builds the forgot_password address on the configured store domain and navigates to it through
 * StoresEcWebAction.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.navigation.fragment.findNavController
import app.core2.Appmaker.AppConfig
import app.core2.StoresEcWebAction
import java.net.URL
import app.support.WebUrl

class OpenForgotPasswordAction(
    private val fragment: LoginStoresEcFragment,
) : () -> Unit {
    override fun invoke() {
        // With no storesEcDomain configured, the action does nothing.
        AppConfig.getTemplateAppMetaRepository().storesEcDomain?.let { domain ->
            val resetPageUrl = WebUrl("https://$domain").toString() + "/forgot_password"
            if (resetPageUrl.startsWith("http://") || resetPageUrl.startsWith("https://")) {
                // Parsing fails with MalformedURLException on an invalid address
                URL(resetPageUrl).path
            }
            val args = StoresEcWebAction(
                resetPageUrl.toString(),
                "パスワード再設定",
                null,
            )
            fragment.findNavController().navigate(args)
        }
    }
}
