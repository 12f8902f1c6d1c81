/*
 * Adapts an AccountFragment method to a no-argument function; any other receiver makes invoke
 * throw ClassCastException.
 */
package app.shopify.webview

/** Reference to [AccountFragment.openCreate2]. */
class OpenCreateFunctionRef(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as AccountFragment).openCreate2();
    }
}
