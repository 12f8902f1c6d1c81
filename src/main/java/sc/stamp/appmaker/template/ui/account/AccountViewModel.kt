package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.parameter.UpdateUserParameters
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.template.ui.account.AccountScreen2.UiState

/**
 * The account screen's view model: the member read from the backend, edited and saved.
 */
class AccountViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository

    /**
     * The profile is the app's own when no EC shop (Shopify, STORES) holds the account.
     */
    private val editable: Boolean
        get() = Appmaker.getTemplateAppMetaRepository().let { !it.isShopifyEnabled && !it.isStoresEcEnabled }

    val mutableState = MutableStateFlow<UiState>(UiState.LoadingState2(editable))
    val state: StateFlow<UiState> = mutableState

    /** Reads the member; the form shows it, or the error offers to read it again. */
    fun load() {
        viewModelScope.launch {
            userRepository.getUser()
                .onSuccess { mutableState.value = UiState.ReadyState(it.attributes, null, editable) }
                .onFailure { mutableState.value = UiState.ThrowableState(editable, it) }
        }
    }

    /** Saves the edited profile; the success dialog (DeletedState) or the error follows. */
    fun update(user: User, password: String?) {
        mutableState.value = UiState.SavedState(user, password, editable)
        viewModelScope.launch {
            userRepository.update(UpdateUserParameters.Data.Profile(user, user.firstName, user.lastName, user.email, birthday = user.birthday, gender = user.gender, password = password))
                .onSuccess { mutableState.value = UiState.DeletedState(it.attributes, editable) }
                .onFailure { mutableState.value = UiState.UserErrorState(user, password, editable, throwable = it) }
        }
    }

    /** Back to the form once a dialog is closed; without a member, it is read again. */
    fun refreshState() {
        val user = state.value.user
        mutableState.value = if (user == null || user.isEmptyObject()) UiState.LoadingState2(editable)
        else UiState.ReadyState(user, state.value.password, editable)
    }
}
