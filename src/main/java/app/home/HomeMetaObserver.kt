package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home4Fragment

/**
 * Replaces the fourth home's item offsets each time a new home arrives, because they depend on
 * its meta.
 */
class HomeMetaObserver(private val fragment: Home4Fragment) : (HomeWithMetaModel) -> Unit {
    override fun invoke(home: HomeWithMetaModel) {
        // The old decoration goes first, so offsets of two decorations never add up.
        fragment.navigator?.let(fragment.binding.recyclerView::removeItemDecoration)
        fragment.navigator = HomeItemSpacingDecoration2(home.meta).also {
            fragment.binding.recyclerView.addItemDecoration(it)
        }
    }
}
