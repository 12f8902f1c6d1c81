/*
 * Wraps the coupon list in a Material Scaffold driven by the caller's ScaffoldState, and forwards
 * the scaffold's content padding to CouponListPaddedContent.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import sc.stamp.appmaker.data.UserCoupon

@Composable
fun CouponListScaffold(
    scaffoldState: ScaffoldState,
    isRefreshing: Boolean,
    pager: LazyPagingItems<UserCoupon>,
    fragment: CouponListFragment
) {
    Scaffold(
        scaffoldState = scaffoldState
    ) { padding: PaddingValues ->
        CouponListPaddedContent(isRefreshing, pager, fragment, padding)
    }
}
