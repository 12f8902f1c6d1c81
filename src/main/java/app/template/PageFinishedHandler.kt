/*
 * Forwards page-finished callbacks to the fragment, skipping them once it has no activity or is
 * being removed.
 */
package app.template

import android.webkit.WebView

class PageFinishedHandler(
    private val fragment: WebFragment2
): (WebView?, String?) -> Unit {

    override fun invoke(p1: WebView?, p2: String?){
        if (fragment.activity == null || fragment.isRemoving) return
        fragment.onPageFinished(p1, p2)
    }
}
