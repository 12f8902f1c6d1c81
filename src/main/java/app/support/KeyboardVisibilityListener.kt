/*
 * Detects the soft keyboard on each global layout pass by comparing the window's visible frame
 * with the root view's height, and reports only changes.
 */
package app.support

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    val activity: Activity,
    val onVisibilityChanged: (Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This stays null until the first layout, so the initial state is recorded without a callback.
     */
    var lastVisible: Boolean? = null

    override fun onGlobalLayout() {
        val rootView = activity.findViewById<android.view.View>(android.R.id.content)?.rootView
        var visible = false
        if (rootView != null) {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val heightVisible = r.height()
            val heightTotal = rootView.height
            // Example: a total of 2000, a visible height of 1100 and a top of 60 give 840, which
            // is above the 300 threshold, so the keyboard counts as visible.
            val keypadHeight = heightTotal - heightVisible - r.top
            visible = keypadHeight > heightTotal * 0.15 // 画面の約15%以上消費されていたらvisible
        }
        if (lastVisible != visible) {
            lastVisible?.let { onVisibilityChanged(visible) }
        }
        lastVisible = visible
    }
}
