package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.template.ui.ScreenState

class IconTitleFlow(private val source: Flow<ScreenState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(IconTitleCollector(collector))
    }

    private class IconTitleCollector(private val collector: FlowCollector<String?>) : FlowCollector<ScreenState> {
        override suspend fun emit(value: ScreenState) {
            collector.emit(if (value is ScreenState.LoadedState) value.meta.navibar?.title?.icon else null)
        }
    }
}
