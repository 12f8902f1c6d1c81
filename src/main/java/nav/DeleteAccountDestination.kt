package nav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From the account screen to the delete account screen; the keys are the destination's argument names.
 */
data class DeleteAccountDestination(
    val title: String,
    val trackingScreen: String = "退会"
) : NavDirections {
    override val actionId: Int get() = R.id.action_account_to_delete_account

    override val arguments: Bundle get() = bundleOf(
        "title" to this.title,
        "tracking_screen" to this.trackingScreen
    )
}
