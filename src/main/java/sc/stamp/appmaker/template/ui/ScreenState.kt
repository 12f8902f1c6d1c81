/*
 * The states a loaded screen can be in: Init, Loading, LoadedState with items and meta, or
 * ErrorState with a cause.
 */
package sc.stamp.appmaker.template.ui

import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.base.Data

sealed class ScreenState {
    class LoadedState(val items: List<Data<AppItem>>, val meta: TemplateAppMeta) : ScreenState()
        
	data object Init : ScreenState()
    data object Loading : ScreenState()
    class ErrorState(throwable: Exception? = null) : ScreenState() {
        val throwable: Throwable? = throwable

        init {
            // A null cause throws here, so the default argument of null can never build an
            // ErrorState.
            if (throwable == null) throw IllegalArgumentException("errorData and throwable are null")
        }
    }
}
