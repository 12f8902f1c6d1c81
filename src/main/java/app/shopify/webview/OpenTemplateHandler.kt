/*
 * When invoked, starts the template activity from the fragment's activity, passing true to its
 * launcher.
 */
package app.shopify.webview

import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class OpenTemplateHandler(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(p1: Unit) {
        TemplateActivity.NavigationLauncher.startWithOptionalIndex(
            fragment.requireActivity(), true
        )

    }

}
