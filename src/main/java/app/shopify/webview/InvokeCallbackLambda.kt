/*
 * Wraps a no-argument callback as a Function0 that forwards each call.
 */
package app.shopify.webview

class InvokeCallbackLambda(private val callback: () -> Unit): Function0<Unit> {
    override fun invoke() = callback.invoke()
}
