/*
 * Called with each new home model, it swaps the fragment's item decoration for a new one built
 * from that model's meta.
 */
package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home2Fragment

class HomeModelObserver(private val fragment: Home2Fragment) : Function1<HomeWithMetaModel, Unit> {

    override fun invoke(model: HomeWithMetaModel) {
        fragment.itemDecoration?.also {
            // Removed first so the old decoration's offsets don't add to the new ones.
            fragment.binding.recyclerView.removeItemDecoration(it)
        }
        fragment.itemDecoration = Home2ItemDecoration(model.meta).also {
            fragment.binding.recyclerView.addItemDecoration(it)
        }
    }
}
