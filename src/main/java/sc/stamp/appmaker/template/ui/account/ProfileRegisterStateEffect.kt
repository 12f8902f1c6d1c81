package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State
import app.support.NotNullValidator
import jp.co.amiyakitei_group.amiyakitei.R
import java.util.Date
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.template.ui.account.AccountRegisterScreen.UiState

/**
 * Moves the profile registration on: the form opens with what the member has, a ready form is
 * saved, and a saved one closes the screen (its host finishes with RESULT_OK).
 */
internal suspend fun profileRegisterStateEffect(fragment: ProfileRegisterFragment, uiState: State<UiState>) {
    val viewModel = fragment.viewModel
    when (val state = uiState.value) {
        is UiState.LoadingState2 -> {
            val user = fragment.navArgs.user
            viewModel.mutableUiState.value = UiState.InputState(user?.birthday, user?.gender)
        }
        is UiState.ReadyState -> {
            val user = fragment.navArgs.user ?: return
            DispatchUpdateProfileCoroutine(user, state.date ?: return, state.gender ?: return, viewModel)
        }
        is UiState.ConfirmState -> (fragment.activity as? ProfileRegisterFragment.OnRegisterListener)?.onRegistered()
        else -> {}
    }
}

/**
 * The form's send button: with a gender and a birthday the form is ready to save; a missing one
 * is told in the error dialog.
 */
internal class ProfileRegisterDateChangeHandler(private val fragment: ProfileRegisterFragment) : (Gender?, Date?) -> Unit {
    override fun invoke(gender: Gender?, date: Date?) {
        val missing = NotNullValidator<Gender>(R.string.message_gender_is_required).validate(gender).messageResourceIds +
            NotNullValidator<Date>(R.string.message_birthday_is_required).validate(date).messageResourceIds
        fragment.viewModel.mutableUiState.value = if (missing.isEmpty()) {
            UiState.ReadyState(date, gender)
        } else {
            val message = missing.joinToString("\n") { fragment.getString(it) }
            UiState.ErrorState(gender, date, AppmakerApiException(ErrorData(null, message, null, null)))
        }
    }
}
