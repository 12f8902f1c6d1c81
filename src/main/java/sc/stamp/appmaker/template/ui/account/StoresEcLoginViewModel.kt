/*
 * Holds the stores-EC login state as a flow that starts as an empty Loaded form. The request
 * coroutine writes to the mutable flow, and observers read it through uiStateFlow. After Succeed,
 * resetSucceedState turns the state into Completed with the same fields. The Flutter result calls
 * either raise the finished flag or put the typed values back into a Loaded form.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.ErrorLogger
import sc.stamp.appmaker.data.source.AuthRepository
import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.StoresEcUserRepository
import sc.stamp.appmaker.data.source.StoresEcUserRepositoryImpl

class StoresEcLoginViewModel(
    userRepository: StoresEcUserRepositoryImpl,
    authRepository: AuthRepositoryImpl
) : ViewModel() {

  /**
   * The constructor takes the implementations, but the view model keeps them only as their
   * repository interface types.
   */
  internal val userRepository: StoresEcUserRepository = userRepository

  internal val authRepository: AuthRepository = authRepository

  internal val uiState: MutableStateFlow<LoginUi.UiState> =
      MutableStateFlow(LoginUi.UiState.Loaded("", "", ""))

  internal val uiStateFlow: StateFlow<LoginUi.UiState> = uiState

  /**
   * If the state is not Succeed, the mismatch is logged and the state stays as it is.
   */
  internal fun resetSucceedState() {
    val currentUiState = uiState.value
    if (currentUiState !is LoginUi.UiState.Succeed) {
      ErrorLogger.e(
          IllegalStateException(
              "UiState must be `Succeed` but was $currentUiState"
          )
      )

      return
    }

    uiState.value = LoginUi.UiState.Completed(
        email = currentUiState.email,
        password = currentUiState.password,
        promotionCode = currentUiState.promotionCode,
        user = currentUiState.user
    )
  }

  /**
   * Set once the profile registration that the login opened was saved: the main screen opens.
   */
  internal val loginFinished = MutableStateFlow(false)

  internal fun completeFlutterEmchServerLogin(callback: StoresEcAuthCallback) {
    // Only the flag changes, and uiState is left as it was.
    loginFinished.value = true
  }

  /**
   * The profile registration was closed unsaved: the form shows again with what was typed.
   */
  internal fun failFlutterEmchServerResultReceive() {
    val current = uiState.value
    // This works from any state because email, password and promotionCode belong to the base
    // UiState, so Error("a@b", "pw", "", e) becomes Loaded("a@b", "pw", "").
    uiState.value = LoginUi.UiState.Loaded(current.email, current.password, current.promotionCode)
  }
}
