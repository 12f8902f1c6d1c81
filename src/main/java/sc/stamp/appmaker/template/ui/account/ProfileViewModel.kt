package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl

/**
 * The login screen's view model: email, password and promotion code go through [LoginUi.UiState]
 * from Loaded to Loading, then Succeed or Error; Completed once a success has been acknowledged.
 */
class ProfileViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository

    val mutableState = MutableStateFlow<LoginUi.UiState>(LoginUi.UiState.Loaded("", "", ""))
    val state: StateFlow<LoginUi.UiState> = mutableState

    /** Shows Loading and sends the login request. */
    fun dispatchLoginRequest(email: String, password: String, promotionCode: String) =
        ProfileRegisterSubmitReference(this)(email, password, promotionCode)

    /** Moves a Succeed state on to Completed, with the same fields and user; other states stay. */
    fun setUiStateAsCompleted() {
        val succeed = state.value as? LoginUi.UiState.Succeed ?: return
        mutableState.value = LoginUi.UiState.Completed(succeed.email, succeed.password, succeed.promotionCode, succeed.user)
    }

    /** Back to an empty form. */
    fun reset() {
        mutableState.value = LoginUi.UiState.Loaded("", "", "")
    }
}
