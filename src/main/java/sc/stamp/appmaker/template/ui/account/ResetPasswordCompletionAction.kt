/*
 * Returns the reset-password view model to IdleState, keeping only the entered email, and then
 * pops the back stack. The state is reset before the pop, so a return to the screen starts idle.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.navigation.fragment.findNavController
import sc.stamp.appmaker.template.ui.account.ForgetPasswordScreen.ForgetPasswordUiState

class ResetPasswordCompletionAction(private val fragment: ResetPasswordFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val currentEmail = viewModel.state.value.email
        viewModel.mutableState.value = ForgetPasswordUiState.IdleState(email = currentEmail)
        fragment.findNavController().popBackStack()
    }
}
