package androidx.activity

import android.window.BackEvent

/**
 * Holds the values of an `android.window.BackEvent`.
 */
class BackEventCompat {

    /**
     * X location of the touch point.
     */
    val touchX: Float

    /**
     * Y location of the touch point.
     */
    val touchY: Float

    /**
     * Progress of the back gesture.
     */
    val progress: Float

    /**
     * Screen edge that the back gesture started from.
     */
    val swipeEdge: Int

    /**
     * Each value is read once here, so later changes to the platform event don't reach this
     * object.
     */
    constructor(backEvent: BackEvent) {
        this.touchX = backEvent.touchX
        this.touchY = backEvent.touchY
        this.progress = backEvent.progress
        this.swipeEdge = backEvent.swipeEdge
    }

    /**
     * For example: BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0}.
     */
    override fun toString(): String {
        return ("BackEventCompat{"
                + "touchX=" + touchX
                + ", touchY=" + touchY
                + ", progress=" + progress
                + ", swipeEdge=" + swipeEdge
                + '}')
    }
}
