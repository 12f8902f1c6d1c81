/*
 * Passes each ConsumableEvent's content to the callback once and marks the event handled, so later
 * redeliveries are dropped.
 */
package app.support

import androidx.lifecycle.Observer

class EventObserver<T>(val callback: (T) -> Unit) : Observer<ConsumableEvent<T>> {
    override fun onChanged(value: ConsumableEvent<T>) {
        // 未処理のイベントのみコールバックに渡す
        val content = if (value.handled) {
            null
        } else {
            value.handled = true
            value.content
        }
        // Null content is skipped as well, even on first delivery.
        content?.let { callback(it) }
    }
}
