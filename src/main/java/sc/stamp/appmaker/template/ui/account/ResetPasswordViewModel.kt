package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.template.ui.account.ForgetPasswordScreen.ForgetPasswordUiState

/**
 * The password reset screen's view model; it starts on an empty form.
 */
class ResetPasswordViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository

    val mutableState = MutableStateFlow<ForgetPasswordUiState>(ForgetPasswordUiState.IdleState(""))
    val state: StateFlow<ForgetPasswordUiState> = mutableState
}

/**
 * Asks the backend to send the reset mail to [email]: the screen waits (EditingState, the state
 * that shows the progress) and then shows the backend's title and detail, or its error.
 */
internal suspend fun DispatchResetPasswordRequest(viewModel: ResetPasswordViewModel, email: String) {
    viewModel.mutableState.value = ForgetPasswordUiState.EditingState(email)
    viewModel.userRepository.resetPassword(email)
        .onSuccess { viewModel.mutableState.value = ForgetPasswordUiState.SuccessState(email, it) }
        .onFailure { viewModel.mutableState.value = ForgetPasswordUiState.ErrorState(email, it) }
}
