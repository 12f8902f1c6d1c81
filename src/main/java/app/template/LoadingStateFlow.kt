package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to whether each state
 * is Loading
 */
class LoadingStateFlow(private val upstream: Flow<ScreenState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream state maps to exactly one Boolean; nothing is filtered or deduplicated.
        upstream.collect(LoadingStateCollector(collector))
    }
}
