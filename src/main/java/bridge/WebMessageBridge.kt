package bridge

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * Lets a shop page post JSON messages to the app: the page calls
 * `window.stampsAppMessage.postMessage(json)`, and [install] hands each text to its handler. Only
 * pages of the allowed origins (`https://<host>`) see the object; a WebView without web message
 * listeners gets none.
 */
object WebMessageBridge {
    const val JS_OBJECT_NAME = "stampsAppMessage"

    fun install(webView: WebView, allowedOrigins: Set<String>, handler: (String) -> Unit) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) return
        WebViewCompat.addWebMessageListener(webView, JS_OBJECT_NAME, allowedOrigins) { _, message, _, _, _ ->
            message.data?.let(handler)
        }
    }
}
