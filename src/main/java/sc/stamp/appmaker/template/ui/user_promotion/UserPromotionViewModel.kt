/*
 * Loads the user promotion through the repository inside viewModelScope and publishes the outcome
 * as a UiState that starts at Initial. uiState is the very same MutableStateFlow object as
 * mutableUiState, so observers of either see every write made here.
 */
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

    /**
     * The constructor requires the concrete implementation, but the class keeps and calls it only
     * through the UserPromotionRepository interface.
     */
    private val repository: UserPromotionRepository = repository

    val mutableUiState: MutableStateFlow<UserPromotionScreens.UiState> =
        MutableStateFlow(UserPromotionScreens.UiState.Initial)

    val uiState: MutableStateFlow<UserPromotionScreens.UiState> = mutableUiState

    /**
     * Each call launches a new load; state stays Initial until the first result, then becomes Success
     * or Error. The coroutine is cancelled when the ViewModel is cleared.
     */
    fun loadUserPromotion() {
        viewModelScope.launch {
            // apply checks the one returned result twice: the success handler builds Success from
            // the payload's data.attributes and meta, and a non-null exceptionOrNull builds Error
            // carrying that throwable.
            repository.getUserPromotion().apply {
                onSuccess {
                    mutableUiState.value =
                        UserPromotionScreens.UiState.Success(
                            userPromotion = it.data.attributes,
                            userPromotionMeta = it.meta
                        )
                }
                exceptionOrNull()?.run {
                    mutableUiState.value =
                        UserPromotionScreens.UiState.Error(throwable = this)
                }
            }
        }
    }
}
