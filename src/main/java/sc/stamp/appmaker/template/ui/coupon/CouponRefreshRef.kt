package sc.stamp.appmaker.template.ui.coupon

import kotlin.jvm.internal.FunctionReference
import o4.c_2

class CouponRefreshRef(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The receiver must be a c_2, or the cast throws.
     */
    override fun invoke() {
        (receiver as c_2).f()
    }
}
