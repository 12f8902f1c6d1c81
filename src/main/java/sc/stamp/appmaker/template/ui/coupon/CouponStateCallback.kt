/*
 * Calls the callback with the coupon and the state's current string, read at invoke time rather
 * than at construction.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.runtime.MutableState
import sc.stamp.appmaker.data.UserCoupon

class CouponStateCallback(
    private val callback: (UserCoupon, String) -> Unit,
    private val coupon: UserCoupon,
    private val state: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        callback(coupon, state.value)
    }
}
