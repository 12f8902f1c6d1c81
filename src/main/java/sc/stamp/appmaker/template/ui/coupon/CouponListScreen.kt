/*
 * Entry composable of the list fragment. It collects the view model's paging flow into lazy items,
 * derives the refreshing flag, and renders the scaffold with app typography of base size 16.sp
 * provided through a composition local.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.AppmakerCompositionLocals
import theme.AppTypography as AppmakerTypographyNew

@Composable
internal fun CouponListScreen(
    fragment: CouponListFragment
) {
    val state = fragment.viewModel.userCoupons
    val pager = state.collectAsLazyPagingItems()
    // Only a reload of a non-empty list counts as refreshing, so the first load shows no pull
    // indicator: Loading with 5 items gives true, Loading with 0 items gives false.
    val isRefreshing = pager.loadState.refresh == LoadState.Loading && pager.itemCount > 0
    val scaffoldState = rememberScaffoldState()

    CompositionLocalProvider(
        AppmakerCompositionLocals.LocalTypography provides AppmakerTypographyNew(16.sp)
    ) {
        CouponListScaffold(
            scaffoldState = scaffoldState,
            isRefreshing = isRefreshing,
            pager = pager,
            fragment = fragment
        )
    }
}
