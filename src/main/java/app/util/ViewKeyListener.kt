package app.util

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * Key listener of the app's views; [type] 1 is a web view's: the back key goes back in the web
 * view's history while it can, and leaves the key to the screen otherwise.
 */
class ViewKeyListener(private val type: Int, private val target: Any) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val webView = target as? WebView
        if (type != 1 || webView == null || keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return false
        if (event.action == KeyEvent.ACTION_UP) webView.goBack()
        return true
    }
}
