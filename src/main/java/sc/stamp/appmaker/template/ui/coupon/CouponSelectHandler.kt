/*
 * Handles choosing a coupon to use. When the coupon needs a passcode, it moves the detail view
 * model's UI state to a passcode prompt; otherwise it goes straight to a consume confirmation.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.template.ui.coupon.CouponUi.CouponState

class CouponSelectHandler(private val receiver: CouponDetailViewModel): (UserCoupon) -> Unit {
    override fun invoke(userCoupon: UserCoupon) {
        if (userCoupon.needEnterPasscode) {
            receiver.uiStateFlow.value = CouponState.ConfirmPasscodeState(
                userCoupon = userCoupon
            )
        } else {
            receiver.uiStateFlow.value = CouponState.ConsumeConfirmState(
                userCoupon = userCoupon
            )
        }
    }
}
