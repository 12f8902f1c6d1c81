package sc.stamp.appmaker.template.ui.coupon

import kotlin.jvm.internal.FunctionReference
import androidx.paging.compose.LazyPagingItems

class CouponRefreshRef(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The receiver must be the LazyPagingItems, or the cast throws.
     */
    override fun invoke() {
        (receiver as LazyPagingItems<*>).refresh()
    }
}
