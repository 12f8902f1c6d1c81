package app.web

/**
 * The `messageType` of a JSON message that a shop page posts to the app.
 */
enum class WebMessageType(val value: String) {
    FormSubmittedOnWebView("FormSubmittedOnWebView"),
    FormSubmittedForRegistration("FormSubmittedForRegistration"),
    FormSubmittedForSocialplusOnWebView("FormSubmittedForSocialplusOnWebView"),

    /** The page's cart changed: the app's cart badge is to be read again. */
    WebViewReloadRequested("WebViewReloadRequested"),

    /** The cart badge (`badgeType`, `badgeNumber`) that the hidden shop page reports. */
    CART_BADGE("UpdateBadge");

    companion object {
        fun fromValue(value: String?): WebMessageType? = entries.firstOrNull { it.value == value }
    }
}
