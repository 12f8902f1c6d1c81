package app.urlhandler

import android.net.Uri

/**
 * Takes a site's login link (a URL whose last path segment is `login`) while the member is logged
 * in, and hands it to [loginHandler], which opens the member's own page instead.
 */
class LoginUrlHandler(
    private val loginHandler: (Uri) -> Unit,
    private val isLoggedIn: () -> Boolean,
) : UrlHandler {

    override fun canHandle(uri: Uri): Boolean = isLoggedIn() && uri.lastPathSegment == "login"

    override fun handle(uri: Uri) = loginHandler(uri)
}
