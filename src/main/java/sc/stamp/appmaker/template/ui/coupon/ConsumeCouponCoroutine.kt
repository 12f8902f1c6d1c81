/*
 * Sends the consume request with the given code, then sets uiState to ConsumedState with the
 * returned coupon, or to ConsumeFailedState holding the old coupon and the error.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

suspend fun CouponDetailViewModel.consumeCoupon(
    coupon: UserCoupon,
    consumeCode: String,
) {
    userCouponRepository.consumeUserCoupon(coupon.id, consumeCode).apply {
        onSuccess {
            uiState.value = CouponUi.CouponState.ConsumedState(it.data.attributes)
        }
        onFailure {
            uiState.value = CouponUi.CouponState.ConsumeFailedState(coupon, it)
        }
    }
}
