/*
 * Binds a coupon to a one-argument callback so the pair can be invoked with no arguments.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

class CouponCallbackThree(
    private val callback: (UserCoupon) -> Unit,
    private val coupon: UserCoupon,
) : () -> Unit {
    override fun invoke() {
        callback(coupon)
    }
}
