/*
 * Copies a string to the system clipboard as plain text with no label, returning false when the
 * fragment has no context or clipboard manager.
 */
package app.template

import android.content.ClipData
import app.util.getClipboardManager

class ClipboardCopyAction(
    private val fragment: WebFragment
) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        val clipBoard = fragment.context?.getClipboardManager()
        return if (clipBoard != null) {
            val clip = ClipData.newPlainText(null, text)
            clipBoard.setPrimaryClip(clip)
            true
        } else false
    }
}
