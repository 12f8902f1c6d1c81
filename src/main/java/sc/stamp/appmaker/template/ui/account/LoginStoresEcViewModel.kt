package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.ErrorLogger
import sc.stamp.appmaker.data.source.AuthRepository
import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.StoresEcUserRepository
import sc.stamp.appmaker.data.source.StoresEcUserRepositoryImpl

internal class LoginStoresEcViewModel(
    userRepository: StoresEcUserRepositoryImpl,
    authRepository: AuthRepositoryImpl
) : ViewModel() {

  /**
   * Stored under interface types, so callers see only those contracts.
   */
  internal val userRepository: StoresEcUserRepository = userRepository

  internal val authRepository: AuthRepository = authRepository

  /**
   * Starts as Loaded with an empty email, password and promotion code.
   */
  internal val uiState: MutableStateFlow<LoginStoresEcUi.UiState> =
      MutableStateFlow(LoginStoresEcUi.UiState.Loaded("", "", ""))

  /**
   * Read-only view of uiState for observers.
   */
  internal val uiStateFlow: StateFlow<LoginStoresEcUi.UiState> = uiState

  internal fun resetSucceedState() {
    val currentUiState = uiState.value
    // Only Succeed may move to Completed; any other state, including a repeated call, is logged
    // and left as is.
    if (currentUiState !is LoginStoresEcUi.UiState.Succeed) {
      ErrorLogger.e(
          IllegalStateException(
              "UiState must be `Succeed` but was $currentUiState"
          )
      )

      return
    }

    // All fields carry over, so Completed holds the same credentials and user.
    uiState.value = LoginStoresEcUi.UiState.Completed(
        email = currentUiState.email,
        password = currentUiState.password,
        promotionCode = currentUiState.promotionCode,
        user = currentUiState.user
    )
  }
}
