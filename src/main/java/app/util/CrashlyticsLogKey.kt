package app.util

/**
 * The custom keys that crash reports carry (the WebView that the device has).
 */
object CrashlyticsLogKey {
    const val WEB_VIEW_PACKAGE_NAME = "web_view_package_name"
    const val WEB_VIEW_VERSION_NAME = "web_view_version_name"
    const val WEB_VIEW_VERSION_CODE = "web_view_version_code"
    const val WEB_MESSAGE_LISTENER_SUPPORTED = "web_message_listener_supported"
}
