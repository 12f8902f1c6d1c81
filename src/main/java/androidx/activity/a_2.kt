/*
 * Builds a platform BackEvent from its four values and reads each value back through one-field
 * accessors.
 */
package androidx.activity

import android.window.BackEvent

/**
 * Creates [BackEvent] instances and reads their values.
 */
object a_2 {
    /**
     * Passes the arguments straight to the BackEvent constructor in the same order.
     */
    fun a(touchX: Float, touchY: Float, progress: Float, swipeEdge: Int): BackEvent = BackEvent(
        touchX,
        touchY,
        progress,
        swipeEdge
    )

    fun d(backEvent: BackEvent): Float = backEvent.touchX

    fun e(backEvent: BackEvent): Float = backEvent.touchY

    fun b(backEvent: BackEvent): Float = backEvent.progress

    fun c(backEvent: BackEvent): Int = backEvent.swipeEdge
}
