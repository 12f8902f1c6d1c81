package sc.stamp.appmaker.template.ui.user_promotion

import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionScreens.UiState

class LoadPromotionReference(private val viewModel: UserPromotionViewModel): (() -> Unit) {
    /**
     * This always reloads, unlike PromotionStateEffect, which loads only from Initial; it starts
     * the same load as that first one.
     */
    override fun invoke() {
        viewModel.apply {
            mutableUiState.value = UiState.Loading //读取状态
            loadUserPromotion()
        }
    }
}
