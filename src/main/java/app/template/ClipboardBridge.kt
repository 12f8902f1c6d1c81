/*
 * Lets page JavaScript write to the clipboard and returns whatever ClipboardCopyAction reports.
 */
package app.template

import android.webkit.JavascriptInterface

class ClipboardBridge(private val clipboardWriter: ClipboardCopyAction) {
    @JavascriptInterface
    fun writeTextToClipboard(text: String): Boolean {
        return clipboardWriter.invoke(text)
    }
}
