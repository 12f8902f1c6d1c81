package app.template

import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

class LoadingStateCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ScreenState> {
    override suspend fun emit(screenState: ScreenState) {
        // Every state other than Loading, whatever its kind, emits false.
        downstream.emit(screenState is ScreenState.Loading)
    }
}
