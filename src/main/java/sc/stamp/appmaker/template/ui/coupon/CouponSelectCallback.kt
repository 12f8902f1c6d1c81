/*
 * Fixes one coupon to a coupon-taking callback so it can run as a no-argument action.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

class CouponSelectCallback constructor(
    private val callback: (UserCoupon) -> Unit,
    private val coupon: UserCoupon,
) : () -> Unit {
    override fun invoke() {
        callback(coupon)
    }
}
