/*
 * WebView client that routes each navigation through a chain of URL handlers, an override
 * listener, a few external-app schemes and finally a reload that adds headers. It also tracks
 * main-frame errors between page start and page finish, so each finished page reports to either
 * pageFinishedListener or errorListener, never both. The listeners are plain mutable properties
 * that the owner sets.
 */
package app.template

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.urlhandler.UrlHandler

open class CustomWebViewClient(
    private val webRequestHandlers: List<UrlHandler>,
    private val headers: Map<String, String>?,
) : WebViewClient() {
    /**
     * Holds the main-frame error of the page currently loading; it is cleared in onPageStarted and
     * read in onPageFinished.
     */
    private var lastError: WebResourceError? = null

    var pageStartedListener: ((WebView?, String?) -> Unit)? = null

    var pageFinishedListener: ((WebView?, String) -> Unit)? = null

    var errorListener: ((WebView?, String, WebResourceError) -> Unit)? = null

    var urlOverrideListener: ((WebView?, Uri) -> Boolean)? = null

    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Handlers are asked in list order, and the first whose canHandle is true consumes the
        // URL, so later handlers never see it.
        for (webRequestHandler in webRequestHandlers) {
            val url = request.url
            if (webRequestHandler.canHandle(url)) {
                webRequestHandler.handle(url)
                return true
            }
        }
        return handleSpecialScheme(view, request.url)
    }

    open fun handleSpecialScheme(view: WebView?, uri: Uri?): Boolean {
        uri ?: return false

        // Let the override listener handle the URL first.
        val override = urlOverrideListener?.invoke(view, uri) ?: false
        if (override) {
            return true
        }

        // The external schemes need the view for its Context, so with a null view they fall
        // through to the header step. A missing app is swallowed for mailto, tel and fb, but the
        // link still counts as handled.
        if (view != null) {
            when (uri.scheme) {
                // Open the Maps link in an external application.
                "maps.google.com" -> {
                    Intent(Intent.ACTION_VIEW, uri).let { view.context.startActivity(it) }
                    return true
                }

                // Open the mailto intent in an email application.
                "mailto" -> {
                    try {
                        Intent(Intent.ACTION_SENDTO, uri).let { view.context.startActivity(it) }
                    } catch (_: ActivityNotFoundException) {
                        // Ignored.
                    }
                    return true
                }

                // Open the tel intent in a phone application.
                "tel" -> {
                    try {
                        Intent(Intent.ACTION_DIAL, uri).let { view.context.startActivity(it) }
                    } catch (_: ActivityNotFoundException) {
                        // Ignored.
                    }
                    return true
                }

                // Ignore the link if no application can open it.
                "fb" -> {
                    try {
                        Intent(Intent.ACTION_VIEW, uri).let { view.context.startActivity(it) }
                    } catch (_: ActivityNotFoundException) {
                        // Ignored.
                    }
                    return true
                }
            }
        }

        // When headers are set, every URL not taken earlier is reloaded by hand so the headers go
        // along, and returning true cancels the original load; without headers, the WebView loads
        // the URL itself.
        headers?.let {
            view?.loadUrl(uri.toString(), it)
            return true
        }
        return false
    }

    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Subresource failures, such as a broken image, are ignored so the page can still report
        // success.
        if (request?.isForMainFrame == true) {
            lastError = error
        }
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        lastError = null
        pageStartedListener?.invoke(view, url)
    }

    final override fun onPageFinished(view: WebView, url: String) {
        val error = lastError
        if (error == null) {
            pageFinishedListener?.invoke(view, url)
        } else {
            errorListener?.invoke(view, url, error)
        }
    }
}
