/*
 * Each new home model replaces the list's decoration: the one kept in fragment.navigator is
 * removed, if there is one, and a HomeSpacingDecoration for the new meta is added and stored.
 */
package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home5Fragment

class HomeMetaObserver2(
    private val fragment: Home5Fragment,
) : (HomeWithMetaModel) -> Unit {
    override fun invoke(home: HomeWithMetaModel) {
        fragment.navigator?.let(fragment.binding.list::removeItemDecoration)

        HomeSpacingDecoration(home.meta).also {
            fragment.binding.list.addItemDecoration(it)
            fragment.navigator = it
        }
    }
}
