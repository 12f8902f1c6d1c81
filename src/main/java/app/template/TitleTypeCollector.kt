/*
 * Emits one navigation title type per screen state, taken from the loaded navibar's title.
 */
package app.template

import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.template.ui.ScreenState

class TitleTypeCollector(private val downstream: FlowCollector<NavigationTitle.Type>) : FlowCollector<ScreenState> {
    override suspend fun emit(screenState: ScreenState) {
        val type = if (screenState is ScreenState.LoadedState) {
            // A missing navibar, title or type, like any non-loaded state, falls back to
            // ContentTitle.
            screenState.meta.navibar?.title?.type ?: NavigationTitle.Type.ContentTitle
        } else {
            NavigationTitle.Type.ContentTitle
        }

        downstream.emit(type)
    }
}
