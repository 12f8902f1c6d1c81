/*
 * Copies a promotion's code to the clipboard as plain text, then shows the copied snackbar.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import android.content.ClipData
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import sc.stamp.appmaker.data.UserPromotion
import app.util.getClipboardManager

class PromotionCopyHandler(
    private val snackbarState: ScaffoldState,
    private val scope: CoroutineScope,
    private val fragment: UserPromotionFragment,
) : (UserPromotion) -> Unit {
    override fun invoke(userPromotion: UserPromotion) {
        // Does nothing while the fragment has no context, for example when detached.
        fragment.context?.let { context ->
            val launcher = CopyToastLauncher(
                scope, snackbarState, fragment,
            )
            val clipboard = context.getClipboardManager()
            // The snackbar appears only after a clipboard manager was found and the clip was set.
            // If none is returned, the tap has no visible effect.
            clipboard?.let {
                // The null label means the clip carries only the code text.
                val clipData = ClipData.newPlainText(null, userPromotion.promoCode)
                it.setPrimaryClip(clipData)
                launcher()
            }
        }
    }
}
