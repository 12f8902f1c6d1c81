package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From the login screen to the password reset screen; the keys are the destination's argument names.
 */
data class ActionLoginToResetPassword(
    val title: String,
    val trackingScreen: String = "パスワード再設定"
) : NavDirections {
    override val actionId: Int get() = R.id.action_login_to_reset_password

    override val arguments: Bundle get() = bundleOf(
        "title" to this.title,
        "tracking_screen" to this.trackingScreen
    )
}
