/*
 * Adapts openTerms2 to a no-argument function; other receivers make invoke throw
 * ClassCastException.
 */
package app.shopify.webview

/** Reference to [AccountFragment.openTerms2]. */
class OpenTermsFunctionRef(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as AccountFragment).openTerms2();
    }
}
