/*
 * Copies a user identifier to the system clipboard as plain text, then shows a short snackbar
 * confirming the copy; invoke suspends while the snackbar is shown, so it must run inside a
 * coroutine.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.core.content.ContextCompat
import jp.co.amiyakitei_group.amiyakitei.R

class CopyUserIdentifierCoroutine(
    private val fragment: AccountFragment,
    private val identifier: String,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // The clipboard is reached through the fragment's current context, so a detached fragment
        // or a missing clipboard service skips the copy, yet the snackbar below still appears
        // using the constructor's context.
        fragment.context?.let { context ->
            val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("", identifier))
        }
        scaffoldState.snackbarHostState.showSnackbar(
            context.getString(R.string.message_copy_user_identifier),
            duration = SnackbarDuration.Short,
        )
    }
}
