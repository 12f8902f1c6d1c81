package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to the navigation title type,
 * ContentTitle when none is given
 */
class TitleTypeFlow(private val upstream: Flow<ScreenState>) : Flow<NavigationTitle.Type> {
    override suspend fun collect(collector: FlowCollector<NavigationTitle.Type>) {
        // One type per upstream state, so every non-loaded state resets the title to ContentTitle.
        upstream.collect(TitleTypeCollector(collector))
    }
}
