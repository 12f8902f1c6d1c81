/*
 * Sends one promo code under the configured mini app id and writes the outcome into the view
 * model's state flow: a success state on success, or an error state carrying the exception on
 * failure.
 */
package sc.stamp.appmaker.template.ui.others

import app.core2.Appmaker

class DispatchPromoCodeRequest(
    private val viewModel: PromoCodeInputViewModel,
    private val promoCode: String,
) {

    suspend fun run() {
        viewModel.userRepository.sendPromoCode(Appmaker.requireAppmaker().config.miniAppId, promoCode).apply {
            if (isSuccess) {
                viewModel.mutableState.value = PromotionCodeContent.PromotionUiState.SuccessState(promoCode)
            }
            exceptionOrNull()?.let {
                viewModel.mutableState.value = PromotionCodeContent.PromotionUiState.ErrorState(promoCode, it)
            }
        }
    }
}
