/*
 * On a load error, logs the error text with its URL, swaps the web view for the error view and
 * notifies the fragment's listener; PageStartedHandler reverses the swap when a new load starts.
 */
package app.template

import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import logging.ErrorLogger

class ReceivedErrorHandler(
        private val fragment: WebFragment2
) : (WebView?, String?, WebResourceError) -> Unit {
    
    override fun invoke(p1: WebView?, p2: String?, error: WebResourceError) {
        if (fragment.activity == null || fragment.isRemoving) return
        ErrorLogger.e("${error.description} on $p2")
        fragment.getWebView()?.isGone = true
        fragment.getErrorRoot()?.isVisible = true
        fragment.listener?.onReceivedError()
    }
}
