/*
 * Logs in with email and password through the profile view model's user repository and publishes
 * the result as a login UI state. On success it refreshes the auth repository, then publishes
 * Succeed with the returned user attributes. On failure it logs the error and publishes Error, and
 * both states keep the typed values. The constructor is private, so the companion invoke is the
 * only way to run it.
 */
package sc.stamp.appmaker.template.ui.account

import app.core2.Appmaker
import logging.ErrorLogger
import sc.stamp.appmaker.data.parameter.LoginUserParameters

internal class LoginRequestCoroutine private constructor(
    private val email: String,
    private val password: String,
    private val promotionCode: String,
    private val viewModel: ProfileViewModel
) {

  internal suspend fun run() {
    viewModel.userRepository.loginTemplate(
        LoginUserParameters.Data.Email(
            email,
            password
        ),
        promotionCode.ifEmpty { null }
    ).onSuccess {
      // The refresh call comes before the state change in this callback.
      Appmaker.getAuthRepository().refresh()

      viewModel.mutableState.value = LoginUi.UiState.Succeed(
          email,
          password,
          promotionCode,
          it.data.attributes
      )
    }.onFailure {
      ErrorLogger.e(it)

      viewModel.mutableState.value = LoginUi.UiState.Error(
          email,
          password,
          promotionCode,
          it
      )
    }
  }

  internal companion object {

    internal suspend operator fun invoke(
        email: String,
        password: String,
        promotionCode: String,
        viewModel: ProfileViewModel
    ) {
      LoginRequestCoroutine(email, password, promotionCode, viewModel).run()
    }
  }
}
