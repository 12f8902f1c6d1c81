/*
 * Function object that passes a coupon id and an optional known coupon to
 * CouponDetailViewModel.openCoupon.
 */
package sc.stamp.appmaker.template.ui.coupon

import sc.stamp.appmaker.data.UserCoupon

class CouponOpenReference(private val receiver: CouponDetailViewModel): (String, UserCoupon?) -> Unit {
    override fun invoke(couponId: String, coupon: UserCoupon?) {
        receiver.openCoupon(couponId, coupon)
    }
}
