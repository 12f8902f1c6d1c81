/*
 * On page start, hides a visible error view, shows the web view again and then notifies the
 * fragment's listener; does nothing when the fragment is detached or being removed.
 */
package app.template

import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible

class PageStartedHandler(
        private val fragment: WebFragment2
) : (WebView?, String?) -> Unit {

    override fun invoke(p1: WebView?, p2: String?) {
        if (fragment.activity == null || fragment.isRemoving) return
        fragment.getErrorRoot()?.also {
            if (it.isVisible) {
                it.isGone = true
                fragment.getWebView()?.isGone = false
            }
        }
        fragment.listener?.onPageStarted()
    }

}
