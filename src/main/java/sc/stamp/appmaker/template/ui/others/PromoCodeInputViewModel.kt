package sc.stamp.appmaker.template.ui.others

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl

/**
 * The constructor takes the concrete repositories but keeps them only as their interface types.
 */
class PromoCodeInputViewModel(
    userRepository: UserRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl
): ViewModel() {

    val userRepository: UserRepository = userRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository

    /**
     * Public and writable so DispatchPromoCodeRequest can post results. The initial EditingState
     * starts with empty text, and the referral URL is read once, when the view model is built.
     */
    val mutableState = MutableStateFlow<PromotionCodeContent.PromotionUiState>(
        value = PromotionCodeContent.PromotionUiState.EditingState(
        promotionCode = "",
        realPromotionCode = templateAppMetaRepository.referralUrl
        )
    )
    /**
     * The same flow as mutableState, exposed read-only for the UI.
     */
    val state: StateFlow<PromotionCodeContent.PromotionUiState> = mutableState
}
