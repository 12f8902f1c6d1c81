/*
 * Maps each screen state to its navigation bar items as universal items, emitting one list per
 * state.
 */
package app.template

import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.data.UniversalNavigationItem
import sc.stamp.appmaker.template.ui.ScreenState

class NavigationItemsCollector(private val downstream: FlowCollector<List<UniversalNavigationItem>>) : FlowCollector<ScreenState> {
    override suspend fun emit(screenState: ScreenState) {
        val items = if (screenState is ScreenState.LoadedState) {
            // A missing navibar or items list, like any non-loaded state, gives an empty list.
            screenState.meta.navibar?.items?.map {
                it.toUniversalNavigationItem()
            } ?: emptyList()
        } else {
            emptyList()
        }

        downstream.emit(items)
    }
}
