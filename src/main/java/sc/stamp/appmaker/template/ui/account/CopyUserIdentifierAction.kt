/*
 * Callback taking an identifier string that runs CopyUserIdentifierCoroutine in the given scope,
 * so the clipboard copy and the suspending snackbar do not block the caller.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyUserIdentifierAction(
    private val scope: CoroutineScope,
    private val fragment: AccountFragment,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(identifier: String) {
        // Each call launches its own coroutine, independent of any earlier copy still showing its
        // snackbar.
        scope.launch { CopyUserIdentifierCoroutine(fragment, identifier, scaffoldState, context)() }
    }
}
