/*
 * Holds profile registration UI state in a flow that starts in a loading state and is written
 * directly from outside, for example by the profile update coroutine. uiState is the same flow
 * exposed read-only.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl

class ProfileRegisterViewModel2(
    userRepository: UserRepositoryImpl,
) : ViewModel() {
    /**
     * Stored under the interface type, so callers only see UserRepository members.
     */
    val userRepository: UserRepository = userRepository
    val mutableUiState = MutableStateFlow<AccountRegisterScreen.UiState>(AccountRegisterScreen.UiState.LoadingState2())
    val uiState: StateFlow<AccountRegisterScreen.UiState> = mutableUiState

    /**
     * Back to the form after an error, keeping the gender and birthday entered.
     */
    fun resetUiStateAsLoaded() {
        mutableUiState.value = AccountRegisterScreen.UiState.InputState(uiState.value.date, uiState.value.gender)
    }
}
