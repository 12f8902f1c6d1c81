package sc.stamp.appmaker.template.ui.coupon

import app.core.r1_2
import sc.stamp.appmaker.data.UserCoupon

class CouponStateCallback(
    private val callback: (UserCoupon, String) -> Unit,
    private val coupon: UserCoupon,
    private val state: r1_2<String>,
) : () -> Unit {
    override fun invoke() {
        // Reads the state when invoked, so the latest text is passed.
        callback(coupon, state.value)
    }
}
