/*
 * Routes a tapped link from the description screen by its URI type. Some types navigate to in-app
 * web destinations. Web and PDF links open in a Custom Tab, a PDF viewer or the external browser.
 * Intent and custom schemes start other apps. Branches that need a context do nothing once the
 * fragment is detached.
 */
package sc.stamp.appmaker.template.ui.barcode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import java.net.URISyntaxException
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.util.launchViewIntent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl
import logging.ErrorLogger
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.model.shopify.WebViewMode

/**
 * URL処理
 */
internal fun PrireLioDescriptionFragment.openUrl(url: String) {
    when (Uri.parse(url).getUriType()) {
        UriType.SHOPIFY -> {
            // navigate throws IllegalArgumentException if the current graph cannot reach this
            // action.
            findNavController().navigate(
                ShopifyWebAction(
                    url,
                    WebViewMode.SHOPPING,
                    null,
                    "ShopifyWEB"
                )
            )
        }
        UriType.BRARIZO -> {
            findNavController().navigate(
                StoresEcWebAction(
                    url,
                    "StoresWEB",
                    null
                )
            )
        }
        UriType.STAMPS -> {
            findNavController().navigate(
                WebAction(url, "WEB", null
            ))
        }
        UriType.HTTP -> {
            context?.let { context ->
                context.openCustomTabUrl(url, null)
            }
        }
        UriType.PDF -> {
            context?.let { context ->
                context.openPdfViewerUrl(url, null)
            }
        }
        // Handled the same way as HTTP.
        UriType.OPENABLE_INSIDE_BROWSER -> {
            context?.let { context ->
                context.openCustomTabUrl(url, null)
            }
        }
        UriType.OPENABLE_OUTSIDE_BROWSER -> {
            context?.let { context ->
                context.openExternalUrlString(url, null)
            }
        }
        UriType.INTENT_SCHEME -> {
            context?.let { context ->
                try {
                    // A malformed intent URI throws URISyntaxException, which is logged, and
                    // nothing is opened.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val currentPackageName = context.packageName
                    val packageName = intent.`package`
                    // Only an intent that names another app's package is started; one with no
                    // package, or with this app's own package, is dropped silently.
                    if (packageName != null && currentPackageName != packageName) {
                        try {
                            context.startActivity(intent)
                        } catch (throwable: ActivityNotFoundException) {
                            // No activity handled the intent, so the store page is opened through
                            // a market URI built from the package name.
                            context.launchViewIntent(Uri.parse("market://details?id=$packageName"))
                        }
                    }
                } catch (throwable: URISyntaxException) {
                    ErrorLogger.e(throwable)
                }
            }
        }
        UriType.CUSTOM_SCHEME -> {
            context?.let { context ->
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Only a missing handler is caught; it is logged and the link is otherwise
                    // ignored.
                    context.startActivity(intent)
                } catch (throwable: ActivityNotFoundException) {
                    ErrorLogger.e(throwable)
                }
            }
        }
        // Unrecognized links fall back to the external browser, as OPENABLE_OUTSIDE_BROWSER links
        // do.
        UriType.UNKNOWN -> {
            context?.let { context ->
                context.openExternalUrlString(url, null)
            }
        }
    }
}
