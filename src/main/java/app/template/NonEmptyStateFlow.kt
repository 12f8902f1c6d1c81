package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to whether the state
 * is a LoadedState whose items are not empty
 */
class NonEmptyStateFlow(private val upstream: Flow<ScreenState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // One Boolean per upstream state, so equal consecutive values are re-emitted downstream.
        upstream.collect(NonEmptyStateCollector(collector))
    }
}
