/*
 * Leaves the Shopify web view screen when invoked, but only in registration or login mode.
 */
package app.shopify.webview

import androidx.navigation.fragment.findNavController
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class WebViewCloseHandler(
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val isLogin = when (fragment.getMode()) {
            WebViewMode.REGISTRATION, WebViewMode.LOGIN -> true
            else -> false
        }
        if (isLogin) {
            // In TemplateActivity the nav back stack is popped; any other host activity is
            // finished, and a null activity is ignored.
            if (fragment.activity is TemplateActivity) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.activity?.finish()
            }
        }
    }
}
