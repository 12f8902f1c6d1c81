/*
 * Function-reference object whose receiver is the coupon list fragment; invoking it with a coupon
 * navigates from the list screen to that coupon's detail screen.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.navigation.fragment.findNavController
import app.coupon.ActionCouponListScreenToCouponDetailScreen
import kotlin.jvm.internal.FunctionReference
import sc.stamp.appmaker.data.UserCoupon

class CouponListOpenDetailRef(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (UserCoupon) -> Unit {
    /**
     * The cast throws ClassCastException if the receiver is not a CouponListFragment.
     */
    override fun invoke(coupon: UserCoupon) {
        (receiver as CouponListFragment).apply {
            findNavController().navigate(ActionCouponListScreenToCouponDetailScreen(coupon))
        }
    }
}
