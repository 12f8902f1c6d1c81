/*
 * Sends a confirm request; on success, loads the returned coupon with 1; on failure, keeps the old
 * coupon with retry lowered by one, so 1 becomes 0.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

suspend fun CouponDetailViewModel.dispatchConfirmRequest(
    coupon: UserCoupon,
    retry: Int,
) {
    userCouponRepository.confirmUserCoupon(coupon.id).apply {
        onSuccess {
            uiState.value = CouponUi.CouponState.LoadedState(it.data.attributes, 1)
        }
        onFailure {
            uiState.value = CouponUi.CouponState.LoadedState(coupon, retry - 1)
        }
    }
}
