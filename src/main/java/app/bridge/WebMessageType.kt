package app.bridge

/**
 * The kinds of message that the shop pages post (their `messageType`).
 */
enum class WebMessageType(val value: String) {
    /** the shop's sign-in form was sent (email) */
    FormSubmittedOnWebView("formSubmittedOnWebView"),

    /** the shop's sign-up form was sent (lastName, firstName, email, birthday, gender) */
    FormSubmittedForRegistration("formSubmittedForRegistration"),

    /** the Socialplus sign-up form was sent (the same fields) */
    FormSubmittedForSocialplusOnWebView("formSubmittedForSocialplusOnWebView"),

    /** the cart changed: the pages that show it are read again */
    WebViewReloadRequested("webViewReloadRequested"),

    /** the cart's badge (badgeType, badgeNumber) */
    UpdateBadge("updateBadge");

    companion object {
        fun fromValue(value: String?): WebMessageType? = entries.firstOrNull { it.value == value }
    }
}
