/*
 * Sends the registered user's new birthday and gender to the repository, then moves the view
 * model's UI state to confirmation on success or to an error state carrying the throwable on
 * failure.
 */
package sc.stamp.appmaker.template.ui.account

import java.util.Date
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.parameter.UpdateUserParameters
import sc.stamp.appmaker.data.type.Gender

/**
 * 誕生日と性別を更新する
 */
internal suspend fun DispatchUpdateProfileCoroutine(
    registeredUser: User,
    date: Date,
    gender: Gender,
    viewModel: ProfileRegisterViewModel2
) {
    val param = UpdateUserParameters.Data.Profile(
        registeredUser,
        birthday = date,
        gender = gender
    )
    viewModel.userRepository.update(param).also { result ->
        if (result.isSuccess) {
            viewModel.mutableUiState.value = AccountRegisterScreen.UiState.ConfirmState(date, gender)
        }
        // ErrorState takes gender before date, the reverse of ConfirmState's order.
        result.exceptionOrNull()?.let { throwable ->
            viewModel.mutableUiState.value = AccountRegisterScreen.UiState.ErrorState(gender, date, throwable)
        }
    }
}
