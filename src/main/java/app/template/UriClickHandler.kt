package app.template

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import logging.ErrorLogger
import app.util.launchActivity
import app.util.openCustomTab
import app.util.openExternalUrl
import app.util.openPdfViewer
import app.util.isHttpUrl
import app.util.isInternalUrl
import app.util.isPdfUrl
import app.util.isShopifyUrl
import app.util.isStoresEcUrl
import app.urlhandler.ActivityUrlHandler
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.web.WebActivity

class UriClickHandler(private val activity: TemplateActivity) : (Uri, String) -> Boolean {
    override fun invoke(uri: Uri, screenName: String): Boolean {
        val host = activity
        when {
            uri.isHttpUrl() -> host.openCustomTab(uri, screenName)
            uri.isPdfUrl() -> host.openPdfViewer(uri, screenName)
            uri.isShopifyUrl() -> host.startWebActivity(uri.toString(), screenName, null)
            uri.isStoresEcUrl() -> host.startWebActivity(uri.toString(), screenName, null)
            uri.isHierarchical && !uri.isInternalUrl() && uri.getQueryParameter("stampsapp") == "1" -> host.openExternalUrl(uri, screenName)
            uri.isHierarchical && !uri.isInternalUrl() && uri.getQueryParameter("stampsapp") == "2" -> host.openCustomTab(uri, screenName)
            uri.scheme == "intent" -> ActivityUrlHandler(host).handle(uri)
            uri.isHttpUrl() || uri.scheme == "https" || uri.scheme == "intent" -> return false
            else -> {
                try {
                    host.startActivity(Intent(Intent.ACTION_VIEW, uri.toString().toUri()))
                } catch (ex: ActivityNotFoundException) {
                    ErrorLogger.e(ex)
                }
            }
        }
        return true
    }

    private fun TemplateActivity.startWebActivity(url: String, title: String, trackingScreen: String?) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("sc.stamp.appmaker.template.intent_url", url)
        intent.putExtra("sc.stamp.appmaker.template.intent_title", title)
        intent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", trackingScreen)
        launchActivity(intent)
    }
}
