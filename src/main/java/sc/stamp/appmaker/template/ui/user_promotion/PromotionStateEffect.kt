/*
 * Starts the first promotion load only from Initial and leaves all other states untouched.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionScreens.UiState

class PromotionStateEffect(
    private val fragment: UserPromotionFragment,
    private val couponState: State<UiState>
) {
    suspend operator fun invoke() {
        when(couponState.value) {
            UiState.Initial -> {
                fragment.viewModel.apply {
                    // Set before loading, so the effect's rerun on this change sees Loading and
                    // skips.
                    mutableUiState.value = UiState.Loading //等待状态
                    loadUserPromotion()
                }
            }
            else -> {}
        }
    }
}
