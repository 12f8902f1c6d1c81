package sc.stamp.appmaker.template.ui.user_promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import sc.stamp.appmaker.data.source.UserPromotionRepository
import sc.stamp.appmaker.data.source.UserPromotionRepositoryImpl

class UserPromotionViewModel(
    repository: UserPromotionRepositoryImpl
) : ViewModel() {

    private val repository: UserPromotionRepository = repository

    private val mutableState: MutableStateFlow<UserPromotionScreens.UiState> =
        MutableStateFlow(UserPromotionScreens.UiState.Init)

    val state: MutableStateFlow<UserPromotionScreens.UiState> = mutableState

    /**
     * Each call launches a new load; state stays Init until the first result, then becomes Success
     * or Error. The coroutine is cancelled when the ViewModel is cleared.
     */
    fun loadUserPromotion() {
        viewModelScope.launch {
            repository.getUserPromotion().apply {
                onSuccess {
                    mutableState.value =
                        UserPromotionScreens.UiState.Success(
                            userPromotion = it.data.attributes,
                            userPromotionMeta = it.meta
                        )
                }
                // A successful result has no exception, so only one of the two blocks writes the
                // state.
                exceptionOrNull()?.run {
                    mutableState.value =
                        UserPromotionScreens.UiState.Error(throwable = this)
                }
            }
        }
    }
}
