/*
 * Fills the coupon LazyColumn. It adds one row per paged item, then one footer item chosen from
 * the append load state.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import sc.stamp.appmaker.data.UserCoupon

internal class CouponListBuilder(
    private val couponItems: LazyPagingItems<UserCoupon>,
    private val onClickCoupon: (UserCoupon) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The keys and content types come from the paging items, so rows keep their identity
            // as pages are inserted.
            items(
                couponItems.itemCount,
                couponItems.itemKey(),
                couponItems.itemContentType()
            ) { index -> CouponItemContent(couponItems, onClickCoupon, index) }

            // The footer depends on the append state. While the next page loads, it is the loading
            // item from CouponListSingletons. Once appending is idle, it is a spacer. After an
            // append failure, it is retry content built from the same paging items.
            when (couponItems.loadState.append) {
                LoadState.Loading -> item(content = CouponListSingletons.headerComposable)
                is LoadState.NotLoading -> item(content = CouponListSingletons.spacerComposable)
                is LoadState.Error -> item { ListHeaderContent(couponItems) }
            }
        }
    }
}
