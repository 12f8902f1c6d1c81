package app.template

import android.os.Bundle
import android.webkit.WebView

interface WebHost {
    fun getWebView(): WebView?

    fun getArgs(): Bundle
}

/**
 * Puts back the pages that [saveWebViewState] kept in the host's bundle; without a WebView nothing
 * is restored.
 */
fun WebHost.restoreWebViewState() {
    getWebView()?.restoreState(getArgs())
}

/**
 * Keeps the WebView's pages in the host's bundle, cleared first so that keys of an earlier save
 * do not survive.
 */
fun WebHost.saveWebViewState() {
    val webView = getWebView() ?: return
    getArgs().clear()
    webView.saveState(getArgs())
}
