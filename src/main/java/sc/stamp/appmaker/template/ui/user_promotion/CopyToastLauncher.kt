/*
 * Shows a short snackbar with the coupon-code-copied message through the given scaffold state,
 * using the fragment's string resources.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyToastLauncher(
    private val scope: CoroutineScope,
    private val snackbarState: ScaffoldState,
    private val fragment: UserPromotionFragment,
) {
    operator fun invoke() {
        // showSnackbar suspends until the snackbar is dismissed or times out, so each call runs it
        // in a new coroutine on the caller's scope.
        scope.launch {
            snackbarState.snackbarHostState.showSnackbar(
                fragment.getString(R.string.message_coupon_code_copied),
                duration = SnackbarDuration.Short,
            )
        }
    }
}
