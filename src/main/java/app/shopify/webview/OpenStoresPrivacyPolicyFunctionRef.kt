/*
 * Adapts openStoresPrivacyPolicy2 to a no-argument function; a receiver that is not an
 * AccountFragment makes invoke throw ClassCastException.
 */
package app.shopify.webview

/** Reference to [AccountFragment.openStoresPrivacyPolicy2]. */
class OpenStoresPrivacyPolicyFunctionRef(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as AccountFragment).openStoresPrivacyPolicy2();
    }
}
