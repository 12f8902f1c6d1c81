package sc.stamp.appmaker.template.ui.user_promotion

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionScreens.UiState

class LoadPromotionReference(private val viewModel: UserPromotionViewModel): (() -> Unit) {
    /**
     * This always reloads, unlike PromotionStateEffect, which loads only from Initial; it passes
     * the same null argument as that first load.
     */
    override fun invoke() {
        viewModel.apply {
            mutableUiState.value = UiState.Loading //读取状态
            viewModelScope.launch(block = LoadUserPromotionAction(this, null))
        }
    }
}
