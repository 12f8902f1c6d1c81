/*
 * Wraps a coupon tap callback and one coupon into a no-argument click handler.
 */
package app.coupon

import sc.stamp.appmaker.data.UserCoupon

internal class CouponClickAction(
    private val onClick: (UserCoupon) -> Unit,
    private val coupon: UserCoupon
) : () -> Unit {
    override fun invoke(): Unit = this.onClick(this.coupon)
}
