/*
 * Callback that opens the reset-password destination from the login screen, passing the localized
 * title as its argument.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.navigation.fragment.findNavController
import jp.co.amiyakitei_group.amiyakitei.R

internal class ResetPasswordAction(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        val title = fragment.getString(R.string.title_reset_password)
        val action = ActionLoginToResetPassword(title)
        fragment.findNavController().navigate(action)
    }
}
