package sc.stamp.appmaker.template.ui.account

import android.webkit.CookieManager
import app.core2.Appmaker
import java.util.Date
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

/**
 * Signs the member up on STORES. On success the session is refreshed, the shop session id that
 * the answer carries is kept (cookie and expiry) and the "created" dialog shows; on failure the
 * form shows the error with what was typed.
 */
internal class CreateStoresEcAccountSubmitCoroutine(
    private val viewModel: CreateStoresEcAccountViewModel,
    private val data: CreateUserParameters.Data.Full,
    private val promotionCode: String,
    private val gender: Gender,
    private val firstName: String,
    private val lastName: String,
    private val birthday: Date?,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.userRepository.create(data, promotionCode.ifEmpty { null }).onSuccess {
            Appmaker.getAuthRepository().refresh()
            it.meta.storesEcShopSid?.also { storesEcShopSid ->
                storesEcShopSid.saveToCookie(CookieManager.getInstance(), Appmaker.getTemplateAppMetaRepository().storesEcDomain)
                viewModel.authRepository.setStoresEcLoginSessionExpirationAt(storesEcShopSid.expiresAt)
            }
            viewModel.state.value = AccountUiState.DuplicateState(lastName, firstName, email, password, promotionCode, birthday, gender)
        }.onFailure {
            viewModel.state.value = AccountUiState.FailedState(
                gender = gender, lastName = lastName, firstName = firstName, birthday = birthday,
                email = email, password = password, promoCode = promotionCode, throwable = it,
            )
        }
    }
}
