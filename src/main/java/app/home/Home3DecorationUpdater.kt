/*
 * Replaces the fragment's current spacing decoration with a new HomeItemSpacingDecoration built
 * from each incoming model's meta. The old one is removed first, so spacing never stacks up across
 * updates.
 */
package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home3Fragment

class Home3DecorationUpdater(private val fragment: Home3Fragment) :
    (HomeWithMetaModel) -> Unit {
    override fun invoke(model: HomeWithMetaModel) {
        // Nothing is removed when no decoration has been stored yet.
        fragment.navigator?.let(fragment.binding.recyclerView::removeItemDecoration)
        val newNavigator = HomeItemSpacingDecoration(model.meta)
        fragment.binding.recyclerView.addItemDecoration(newNavigator)
        fragment.navigator = newNavigator
    }
}
