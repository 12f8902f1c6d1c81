package app.urlhandler

import android.net.Uri

/**
 * A web view client asks each handler in turn; the first one whose [canHandle] is true takes the
 * URL, and the web view does not load it.
 */
interface UrlHandler {
    fun canHandle(uri: Uri): Boolean

    fun handle(uri: Uri)
}
