/*
 * Reacts to any error by reloading the fragment's initial URL in its web view, ignoring the error
 * itself.
 */
package brarizo.web

import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment

class ErrorFallbackAction(private val fragment: StoresEcWebViewFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.binding.webView.loadUrl(fragment.initialUrl)
    }
}
