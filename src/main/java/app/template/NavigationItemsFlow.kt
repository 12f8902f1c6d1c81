package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.data.UniversalNavigationItem
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to the navigation bar items,
 * empty when there are none
 */
class NavigationItemsFlow(private val upstream: Flow<ScreenState>) : Flow<List<UniversalNavigationItem>> {
    override suspend fun collect(collector: FlowCollector<List<UniversalNavigationItem>>) {
        // Every non-loaded state emits an empty list, so collectors receive an empty list while
        // loading.
        upstream.collect(NavigationItemsCollector(collector))
    }
}
