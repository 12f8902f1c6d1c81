package app.bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * The messages that the app's shop pages post to the app: `window.stampsAppBridge.postMessage(json)`.
 * Only pages of [allowedOrigins] (`https://host`) are heard. Where the WebView has no web message
 * listener, a JavaScript interface of the same name takes the messages of the page shown.
 */
object WebMessageBridge {
    const val NAME = "stampsAppBridge"

    fun attach(webView: WebView, allowedOrigins: Set<String>, onMessage: (String) -> Unit) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(webView, NAME, allowedOrigins) { _, message, _, _, _ ->
                message.data?.let(onMessage)
            }
        } else {
            webView.addJavascriptInterface(JavascriptBridge(webView, allowedOrigins, onMessage), NAME)
        }
    }

    /**
     * Called on the page's thread: the message is handed on on the main thread, while a page of
     * an allowed origin is shown.
     */
    class JavascriptBridge(
        private val webView: WebView,
        private val allowedOrigins: Set<String>,
        private val onMessage: (String) -> Unit,
    ) {
        @JavascriptInterface
        fun postMessage(message: String) {
            webView.post {
                val uri = Uri.parse(webView.url ?: return@post)
                if ("${uri.scheme}://${uri.host}" in allowedOrigins) onMessage(message)
            }
        }
    }
}
