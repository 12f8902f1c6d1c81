/*
 * Holds a callback and a coupon; invoking it with no arguments calls the callback with that
 * coupon.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

class CouponCallbackTwo constructor(
    private val callback: (UserCoupon) -> Unit,
    private val coupon: UserCoupon,
) : () -> Unit {
    override fun invoke() {
        callback(coupon)
    }
}
