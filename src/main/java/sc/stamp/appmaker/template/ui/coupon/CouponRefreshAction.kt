/*
 * Function object used as the pull-to-refresh callback; each call asks the given pager to reload.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.paging.compose.LazyPagingItems
import sc.stamp.appmaker.data.UserCoupon

class CouponRefreshAction(private val pager: LazyPagingItems<UserCoupon>): () -> Unit {
    override fun invoke() {
        pager.refresh()
    }
}
