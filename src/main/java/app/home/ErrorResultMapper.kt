/*
 * Turns a thrown error into a ContentEvent holding that error and the view model's refresh-enabled
 * flag, read through valueOrDefault with true as the fallback.
 */
package app.home

import app.support.ContentEvent
import app.util.LiveDataObserverUtil

class ErrorResultMapper(private val viewModel: HomeViewModel) :
    (Throwable) -> ContentEvent {
    override fun invoke(value: Throwable): ContentEvent {
        val refreshEnabled =
            LiveDataObserverUtil.valueOrDefault(viewModel.refreshEnabledSource, true)
        return ContentEvent(ContentEvent.Content(value, refreshEnabled))
    }
}
