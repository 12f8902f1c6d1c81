/*
 * Kotlin extensions that observe one-shot events and read a LiveData value that must already be
 * set.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.support.ConsumableEvent
import app.support.EventObserver

/** 未処理のイベントの中身だけを [callback] に渡して監視します */
fun <T> LiveData<out ConsumableEvent<T>>.observeEvent(owner: LifecycleOwner, callback: (T) -> Unit) {
    // Drops the out projection so that an EventObserver can be attached.
    @Suppress("UNCHECKED_CAST")
    (this as LiveData<ConsumableEvent<T>>).observe(owner, EventObserver(callback))
}

/** 値が必ずある LiveData の値。まだ値がなければ例外になります */
fun <T> LiveData<T>.requireValue(): T = checkNotNull(value) { "LiveData has no value yet" }
