package app.template

import app.support.ConsumableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to an event for each failed load;
 * the other states emit nothing
 */
class ErrorFlowMapper(private val upstream: Flow<ScreenState>) : Flow<ConsumableEvent<Throwable>> {
    override suspend fun collect(collector: FlowCollector<ConsumableEvent<Throwable>>) {
        upstream.collect { state ->
            if (state is ScreenState.ErrorState) state.throwable?.let { collector.emit(ConsumableEvent(it)) }
        }
    }
}
