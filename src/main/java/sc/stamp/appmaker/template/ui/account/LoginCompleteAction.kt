/*
 * Moves the login view model to Loaded, reading the current values from uiStateFlow and writing a
 * new state to uiState that keeps email, password and promotion code.
 */
package sc.stamp.appmaker.template.ui.account

class LoginCompleteAction(
    private val viewModel: StoresEcLoginViewModel,
) : () -> Unit {
    override fun invoke() {
        val current = viewModel.uiStateFlow.value
        viewModel.uiState.value = LoginUi.UiState.Loaded(
            email = current.email,
            password = current.password,
            promotionCode = current.promotionCode,
        )
    }
}
