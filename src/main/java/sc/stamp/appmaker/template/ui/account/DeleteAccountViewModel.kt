package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl

/**
 * The delete account screen's view model. [state] is Compose state, so the screen follows it;
 * a failed deletion's error also goes out once on [flow].
 */
class DeleteAccountViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository

    val state = mutableStateOf<DeleteAccountState>(DeleteAccountState.Init(null))

    val mutableFlow = MutableSharedFlow<Throwable?>()
    val flow: SharedFlow<Throwable?> = mutableFlow

    /** Deletes the account, sending [comment] (the member's reason) with it. */
    fun delete(comment: String) {
        viewModelScope.launch { deleteAccount(comment) }
    }

    /**
     * Each state keeps the comment that was typed.
     */
    sealed class DeleteAccountState {
        abstract val comment: String?

        data class Init(override val comment: String?) : DeleteAccountState()
        data class Loading(override val comment: String?) : DeleteAccountState()
        data class AccountDeleted(override val comment: String?) : DeleteAccountState()
        data class Error(override val comment: String?) : DeleteAccountState()
    }
}
