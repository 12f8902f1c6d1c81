/*
 * Emits true for a state only when it is loaded with at least one item, otherwise false.
 */
package app.template

import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

class NonEmptyStateCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ScreenState> {
    override suspend fun emit(screenState: ScreenState) {
        downstream.emit(screenState is ScreenState.LoadedState && screenState.items.isNotEmpty())
    }
}
