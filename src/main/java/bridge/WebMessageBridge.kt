package bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * Lets a shop page post JSON messages to the app: the page calls
 * `window.stampsAppMessage.postMessage(json)`, and [install] hands each text to its handler. Only
 * pages of the allowed origins (`https://<host>`) are heard; a WebView without web message
 * listeners gets a JavaScript interface of that name, which hears the page shown while it is of
 * those origins.
 */
object WebMessageBridge {
    const val JS_OBJECT_NAME = "stampsAppMessage"

    fun install(webView: WebView, allowedOrigins: Set<String>, handler: (String) -> Unit) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            webView.addJavascriptInterface(JavascriptBridge(webView, allowedOrigins, handler), JS_OBJECT_NAME)
            return
        }
        WebViewCompat.addWebMessageListener(webView, JS_OBJECT_NAME, allowedOrigins) { _, message, _, _, _ ->
            message.data?.let(handler)
        }
    }

    /**
     * Called on the page's thread: the message is handed on on the main thread (through its looper,
     * as a hidden WebView, never attached to a window, runs no posts of its own).
     */
    class JavascriptBridge(
        private val webView: WebView,
        private val allowedOrigins: Set<String>,
        private val handler: (String) -> Unit,
    ) {
        @JavascriptInterface
        fun postMessage(message: String) {
            Handler(Looper.getMainLooper()).post {
                val uri = Uri.parse(webView.url ?: return@post)
                if ("${uri.scheme}://${uri.host}" in allowedOrigins) handler(message)
            }
        }
    }
}
