package app.template

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.urlhandler.UrlHandler
import app.util.isShopifyUrl
import app.util.isStampsHostUrl
import app.util.isStoresEcUrl
import logging.ErrorLogger

/**
 * The app web view's client: after the URL handlers and the special schemes, each web link opens
 * the screen of its kind instead of loading in place. A coupon of the app's server
 * (`/user_coupons/<id>`) goes to [onCouponClick], another page of the app's server to
 * [onOwnPageClick], the Shopify and STORES shops to [onShopifyClick] and [onStoresClick], any other
 * site to [onOutsideClick]. A page that the server refuses (401) goes to [onHttpErrorHandler].
 */
class UrlRoutingWebViewClient(
    urlHandlers: List<UrlHandler>,
    private val errorLogger: ErrorLogger.Tree?,
) : CustomWebViewClient(urlHandlers, null) {

    var onOwnPageClick: ((WebView?, String) -> Unit)? = null

    var onOutsideClick: ((WebView?, String) -> Unit)? = null

    var onHttpErrorHandler: ((WebView?, WebResourceRequest?, WebResourceResponse) -> Unit)? = null

    var onCouponClick: ((WebView?, String, String) -> Unit)? = null

    var onShopifyClick: ((WebView?, String) -> Unit)? = null

    var onStoresClick: ((WebView?, String) -> Unit)? = null

    override fun handleSpecialScheme(view: WebView?, uri: Uri?): Boolean {
        if (super.handleSpecialScheme(view, uri)) return true
        if (uri == null || (uri.scheme != "http" && uri.scheme != "https")) return false
        val url = uri.toString()
        val segments = uri.pathSegments
        when {
            uri.isStampsHostUrl() && segments.size == 2 && segments[0] == "user_coupons" ->
                onCouponClick?.invoke(view, url, segments[1])
            uri.isStampsHostUrl() -> onOwnPageClick?.invoke(view, url)
            uri.isShopifyUrl() -> onShopifyClick?.invoke(view, url)
            uri.isStoresEcUrl() -> onStoresClick?.invoke(view, url)
            else -> onOutsideClick?.invoke(view, url)
        }
        return true
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request?.isForMainFrame != true || errorResponse?.statusCode != 401) return
        errorLogger?.log(android.util.Log.WARN, null, "401 on ${request.url}", null)
        onHttpErrorHandler?.invoke(view, request, errorResponse)
    }
}
