/*
 * Click handler that puts the given code on the system clipboard as plain text and then notifies
 * the view model through onBarcodeCopied.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat

internal class CopyToClipboardAction(private val viewModel: ECMigrationViewModel) :
    (String) -> Unit {
    override fun invoke(code: String) {
        // If the context reference is cleared or the clipboard service is unavailable, nothing is
        // copied and onBarcodeCopied is not called.
        viewModel.contextRef.get()?.run {
            ContextCompat.getSystemService(this, ClipboardManager::class.java)?.run {
                setPrimaryClip(ClipData.newPlainText("", code))
                viewModel.onBarcodeCopied()
            }
        }
    }
}
