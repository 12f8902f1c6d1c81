/*
 * Submit callback that sets the Loading state at once, then runs the login request in the view
 * model's scope.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.account.LoginUi.UiState

internal class ProfileRegisterSubmitReference(private val viewModel: ProfileViewModel) : (String, String, String) -> Unit {
    override fun invoke(email: String, password: String, promotionCode: String) {
        viewModel.mutableState.value = UiState.Loading(email, password, promotionCode)
        // Tied to viewModelScope, so the request is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { LoginRequestCoroutine(email, password, promotionCode, viewModel) }
    }
}
