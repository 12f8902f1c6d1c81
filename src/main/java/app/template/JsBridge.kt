package app.template

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.core2.Appmaker

/**
 * Implements and exposes JavaScript APIs to enable communication between the web page
 * and the native application.
 */
class JsBridge(pageUrlHandler: PageUrlHandler) {
    val titleCallback: (String) -> Unit = pageUrlHandler
    /**
     * Provides the access token to the WebView.
     *
     * @return The access token in the format "Bearer {token}", or an empty string if no token is found.
     */
    @JavascriptInterface
    fun getAccessToken(): String {
        val token = Appmaker.getAuthRepository().token
        return token?.let { "Bearer $it" } ?: ""
    }

    /**
     * Passes the title set by the web page to [titleCallback] on the main thread.
     *
     * @param title The new title.
     */
    @JavascriptInterface
    fun setAppTitle(title: String) {
        Handler(Looper.getMainLooper()).post {
            titleCallback(title)
        }
    }
}
