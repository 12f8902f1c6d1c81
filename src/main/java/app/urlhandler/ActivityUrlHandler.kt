package app.urlhandler

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import androidx.core.net.toUri
import app.util.isInternalUrl
import app.util.launchViewIntent
import app.util.openCustomTab
import app.util.openExternalUrl

/**
 * Takes the links that leave the web view for another activity: `intent:` links (the Play Store
 * page of their package when no app opens them), and outside links marked `stampsapp=1` (the
 * external browser) or `stampsapp=2` (a custom tab).
 */
class ActivityUrlHandler(private val context: Context) : UrlHandler {

    override fun canHandle(uri: Uri): Boolean =
        uri.scheme == "intent" ||
            (uri.isHierarchical && !uri.isInternalUrl() && uri.getQueryParameter("stampsapp") in listOf("1", "2"))

    override fun handle(uri: Uri) {
        when {
            uri.scheme == "intent" -> {
                val intent = try {
                    Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                } catch (ex: URISyntaxException) {
                    return
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                val packageName = intent.`package`
                if (packageName != null && context.packageName != packageName) {
                    try {
                        context.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        context.launchViewIntent("market://details?id=$packageName".toUri())
                    }
                }
            }
            uri.getQueryParameter("stampsapp") == "1" -> context.openExternalUrl(uri)
            else -> context.openCustomTab(uri)
        }
    }
}
