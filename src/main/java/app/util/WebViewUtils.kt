/*
 * WebView helpers. One builds the request headers from Appmaker's auth, location and network data,
 * read at call time. The other sets the WebView options and is meant to be called once before
 * loading.
 */
package app.util

import android.os.Build
import android.view.View
import android.webkit.WebView
import app.core2.Appmaker
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Create request headers for WebView
 *
 * @return request headers instance
 */
fun WebView.buildRequestHeaders(): LinkedHashMap<String, String> {
    // The LinkedHashMap keeps the headers in insertion order. Latitude and longitude are sent even
    // when location permission is "off".
    val headers = listOf(
        "X-STAMPS-UUID" to Appmaker.getAuthRepository().uuid,
        "X-STAMPS-OS" to "Android",
        "X-STAMPS-OS-VERSION" to Build.VERSION.RELEASE,
        "X-STAMPS-APP-VERSION" to Appmaker.requireAppmaker().network.versionName,
        "X-STAMPS-OS-LOCALE" to Locale.getDefault().language,
        "X-STAMPS-CONFIG-LOCATION" to if (Appmaker.getLocationTracker().hasLocationPermission()) "on" else "off",
        "X-STAMPS-DEVICE-INFO" to Build.MODEL,
        "X-STAMPS-LAT" to Appmaker.getLocationTracker().latitude.toString(),
        "X-STAMPS-LOG" to Appmaker.getLocationTracker().longitude.toString()
    ).toMap(LinkedHashMap())
    // The AUTHORIZATION header is added only while a token exists.
    Appmaker.getAuthRepository().token?.let { headers["AUTHORIZATION"] = "Bearer $it" }
    // A null appName is sent as an empty header value.
    headers["X-22INC-APP-NAME"] = Appmaker.requireAppmaker().network.appName.orEmpty()
    return headers
}

/**
 * Configure WebView
 *
 * @param cachePolicy WebView cache policy
 */
fun WebView.configureWebView(cachePolicy: Int) {
    settings.javaScriptEnabled = true
    settings.allowFileAccess = false
    settings.domStorageEnabled = true
    settings.cacheMode = cachePolicy
    // The marker is appended to the current user agent, so each further call appends it again.
    settings.userAgentString = "${settings.userAgentString} crm_webview"
    // Pinch zoom is on, while the on-screen zoom buttons are hidden.
    settings.builtInZoomControls = true
    settings.displayZoomControls = false
    setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
    isFocusableInTouchMode = true
    if (Appmaker.requireAppmaker().config.isDebuggable) {
        // This static switch turns on debugging for every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
