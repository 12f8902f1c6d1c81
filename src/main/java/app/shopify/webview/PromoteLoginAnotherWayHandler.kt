/*
 * Shows the promote-login dialog for the fragment with the shared title and a message about
 * logging in another way.
 */
package app.shopify.webview

import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class PromoteLoginAnotherWayHandler(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // If the fragment has no context, both strings passed are null.
        ShopifyWebViewFragment.showPromoteLoginDialog(fragment, fragment.context?.getString(
            R.string.dialog_title_promote_login), fragment.context?.getString(
            R.string.dialog_message_promote_login_by_another_way)
        )
    }

}
