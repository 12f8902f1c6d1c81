package sc.stamp.appmaker.template.ui.account

class ResetPasswordStateAction(
    private val fragment: ResetPasswordFragment,
) : () -> Unit {
    /**
     * Goes back to the form and keeps only the email from the current state.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.mutableState.value = ForgetPasswordScreen.ForgetPasswordUiState.IdleState(
            email = viewModel.state.value.email,
        )
    }
}
