package sc.stamp.appmaker.template.ui.account

/**
 * Puts the login screen back into the loaded state, keeping the entered values.
 */
internal class ResetLoadedStateAction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.apply {
            // Email, password and promotion code are copied from the current state. Any other
            // state, such as an error, is dropped.
            val data = state.value
            mutableState.value = LoginUi.UiState.Loaded(
                email = data.email,
                password = data.password,
                promotionCode = data.promotionCode
            )
        }
    }
}
