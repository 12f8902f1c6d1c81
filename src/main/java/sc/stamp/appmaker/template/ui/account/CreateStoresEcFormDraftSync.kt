/*
 * Used as the success-dialog dismiss callback: replaces the view model's state with EditingState,
 * copying all seven form fields from the current uiState so no input is lost.
 */
package sc.stamp.appmaker.template.ui.account

import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

class CreateStoresEcFormDraftSync(
    private val fragment: CreateStoresEcAccountFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        viewModel.state.value = AccountUiState.EditingState(
            firstName = viewModel.uiState.value.firstName,
            lastName = viewModel.uiState.value.lastName,
            email = viewModel.uiState.value.email,
            password = viewModel.uiState.value.password,
            promoCode = viewModel.uiState.value.promoCode,
            birthday = viewModel.uiState.value.birthday,
            gender = viewModel.uiState.value.gender,
        )
    }
}
