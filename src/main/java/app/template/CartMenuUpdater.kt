/*
 * Rebuilds the activity's toolbar menu each time a cart badge value arrives.
 */
package app.template

import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.template.ui.TemplateActivity

class CartMenuUpdater(private val activity: TemplateActivity) : Function1<CartBadge?, Unit> {
    override fun invoke(cartBadge: CartBadge?) {
        val menu = activity.binding.toolbar.menu
        // Null items become an empty list; a null badge is passed on.
        activity.updateNavigationMenu(menu, activity.viewModel.navigationItems.value ?: emptyList(), cartBadge)
    }
}
