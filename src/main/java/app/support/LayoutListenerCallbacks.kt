/*
 * Lifecycle callbacks that hold the keyboard listener so it can be detached when its activity is
 * destroyed.
 */
package app.support

import android.app.Activity
import android.view.ViewTreeObserver

class LayoutListenerCallbacks(
    activity: Activity,
    listener: KeyboardVisibilityListener
) : WeakActivityCallbacks(activity) {
    val listener: ViewTreeObserver.OnGlobalLayoutListener = listener
}
