/*
 * Logs in with email and password through the stores-EC view model's repository and writes the
 * result to its UI state. On success it refreshes auth. If the response meta carries a shop
 * session id, it saves that id as a cookie for the stores-EC domain and records its expiry before
 * publishing Succeed. A failure publishes Error with the typed values, and nothing is logged here.
 */
package sc.stamp.appmaker.template.ui.account

import android.webkit.CookieManager
import app.core2.Appmaker
import sc.stamp.appmaker.data.parameter.LoginUserParameters

internal class StoresEcLoginRequestCoroutine private constructor(
    private val email: String,
    private val password: String,
    private val promotionCode: String,
    private val viewModel: StoresEcLoginViewModel
) {

  internal suspend fun run() {
    viewModel.userRepository.login(
        LoginUserParameters.Data.Email(
            email,
            password
        ),
        promotionCode.ifEmpty { null }
    ).onSuccess {
      Appmaker.getAuthRepository().refresh()

      // When there is no session id, the cookie and expiry steps are skipped and the login still
      // ends in Succeed.
      it.meta.storesEcShopSid?.also { storesEcShopSid ->
        storesEcShopSid.saveToCookie(
            CookieManager.getInstance(),
            Appmaker.getTemplateAppMetaRepository().storesEcDomain
        )

        viewModel.authRepository.setStoresEcLoginSessionExpirationAt(
            storesEcShopSid.expiresAt
        )
      }

      viewModel.uiState.value = LoginUi.UiState.Succeed(
          email = email,
          password = password,
          promotionCode = promotionCode,
          user = it.data.attributes
      )
    }.onFailure {
      viewModel.uiState.value = LoginUi.UiState.Error(email, password, promotionCode, it)
    }
  }

  internal companion object {

    internal suspend operator fun invoke(
        email: String,
        password: String,
        promotionCode: String,
        viewModel: StoresEcLoginViewModel
    ) {
      StoresEcLoginRequestCoroutine(email, password, promotionCode, viewModel).run()
    }
  }
}
