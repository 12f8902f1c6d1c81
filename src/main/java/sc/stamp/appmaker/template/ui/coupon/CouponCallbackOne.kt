/*
 * Zero-argument function that, when invoked, passes its stored coupon to the stored callback.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

class CouponCallbackOne(
    private val callback: (UserCoupon) -> Unit,
    private val coupon: UserCoupon,
) : () -> Unit {
    override fun invoke() {
        callback(coupon)
    }
}
