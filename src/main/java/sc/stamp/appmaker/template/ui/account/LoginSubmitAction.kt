/*
 * Submit callback for the login form, taking email, password and promotion code in that order.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginSubmitAction(
    private val viewModel: StoresEcLoginViewModel,
) : (String, String, String) -> Unit {
    override fun invoke(email: String, password: String, promotionCode: String) {
        // The Loading state keeps all three inputs, so the form can still show them while it
        // waits.
        viewModel.uiState.value = LoginUi.UiState.Loading(
            email = email,
            password = password,
            promotionCode = promotionCode,
        )
        viewModel.viewModelScope.launch {
            StoresEcLoginRequestCoroutine(email, password, promotionCode, viewModel)
        }
    }
}
