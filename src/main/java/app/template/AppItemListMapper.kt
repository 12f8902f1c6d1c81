package app.template

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.template.ui.ScreenState

/**
 * Transform ScreenState flow to the loaded app items;
 * the other states emit nothing
 */
class AppItemListMapper(private val upstream: Flow<ScreenState>) : Flow<List<Data<AppItem>>> {
    override suspend fun collect(collector: FlowCollector<List<Data<AppItem>>>) {
        upstream.collect { if (it is ScreenState.LoadedState) collector.emit(it.items) }
    }
}
