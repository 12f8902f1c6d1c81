/*
 * Reads a LiveData's current value with a fallback and observes one-shot events; the object wraps
 * these helpers as static methods so Java can call them.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.support.ConsumableEvent
import app.support.EventObserver

/** 値がまだなければ [default] を返します */
fun <T> LiveData<T>.valueOrDefault(default: T): T = value ?: default

/**
 * LiveData を読む・監視するための補助。Java からも呼べるように object にまとめています。
 */
object LiveDataObserverUtil {
    /** 未処理のイベントの中身だけを [callback] に渡して監視します（中身が null のイベントは渡しません） */
    @JvmStatic
    fun <T> observeValue(liveData: LiveData<out ConsumableEvent<T?>>, owner: LifecycleOwner, callback: (T) -> Unit) {
        // The cast drops the out projection so that observe accepts an EventObserver of T?;
        // generics are erased, so the cast is never checked at runtime.
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<ConsumableEvent<T?>>).observe(owner, EventObserver<T?> { it?.let(callback) })
    }

    @JvmStatic
    fun <T> valueOrDefault(liveData: LiveData<T>, default: T): T = liveData.valueOrDefault(default)

    /**
     * Does the same as valueOrDefault under another name.
     */
    @JvmStatic
    fun <T> valueOrElse(liveData: LiveData<T>, default: T): T = liveData.valueOrDefault(default)

    /** 一覧の値。まだなければ空の一覧です */
    @JvmStatic
    fun <T> valueOrEmpty(liveData: LiveData<List<T>>): List<T> = liveData.value ?: emptyList()
}
