/*
 * Replaces the fragment's current Home7ItemDecoration with a new one built from each incoming
 * model's meta. The old one is removed before the new one is added and stored, so offsets never
 * accumulate.
 */
package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home7Fragment

internal class Home7DecorationUpdater(private val fragment: Home7Fragment) :
    (HomeWithMetaModel) -> Unit {
    override fun invoke(model: HomeWithMetaModel) {
        // Skipped on the first update, while no decoration is stored.
        fragment.listHelper?.let(fragment.binding.recyclerView::removeItemDecoration)
        val newListHelper = Home7ItemDecoration(model.meta)
        fragment.binding.recyclerView.addItemDecoration(newListHelper)
        fragment.listHelper = newListHelper
    }
}
