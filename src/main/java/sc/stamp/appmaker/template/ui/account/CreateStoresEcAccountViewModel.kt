package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.AuthRepository
import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.StoresEcUserRepository
import sc.stamp.appmaker.data.source.StoresEcUserRepositoryImpl
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

/**
 * The STORES account form: its state, which the form's actions set, and the repositories that the
 * sign-up goes through.
 */
class CreateStoresEcAccountViewModel(
    userRepository: StoresEcUserRepositoryImpl,
    authRepository: AuthRepositoryImpl,
) : ViewModel() {

    val userRepository: StoresEcUserRepository = userRepository

    val authRepository: AuthRepository = authRepository

    /**
     * Starts idle with empty fields.
     */
    val state = MutableStateFlow<AccountUiState>(AccountUiState.IdleState("", "", "", "", "", null, Gender.OTHER))

    val uiState: StateFlow<AccountUiState> = state
}
