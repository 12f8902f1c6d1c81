package storesec

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment

/**
 * Pull to refresh starts only with one finger on a page scrolled to its top, so that scrolling
 * back up or pinching does not reload the shop; the touch itself stays the WebView's.
 */
class WebTouchListener(private val fragment: StoresEcWebViewFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        fragment.binding.swipeRefresh.isEnabled = event.pointerCount == 1 && fragment.binding.webView.scrollY == 0
        return false
    }
}
