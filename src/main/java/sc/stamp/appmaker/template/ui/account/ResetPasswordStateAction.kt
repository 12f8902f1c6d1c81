package sc.stamp.appmaker.template.ui.account

class ResetPasswordStateAction(
    private val fragment: ResetPasswordFragment,
) : () -> Unit {
    /**
     * Goes back to editing and keeps only the email from the current state.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        viewModel.mutableState.value = ForgetPasswordScreen.ForgetPasswordUiState.EditingState(
            email = viewModel.state.value.email,
        )
    }
}
