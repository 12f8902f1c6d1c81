/*
 * Lays out the coupon list inside the scaffold padding with pull-to-refresh. The pull gesture and
 * the list's own refresh callback both call refresh on the same pager. An indicator drawn over the
 * list shows while isRefreshing is true, coloured from the app theme.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.compose.LazyPagingItems
import sc.stamp.appmaker.data.UserCoupon
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import app.coupon.CouponScreen

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CouponListPaddedContent(
    isRefreshing: Boolean,
    pager: LazyPagingItems<UserCoupon>,
    fragment: CouponListFragment,
    padding: PaddingValues
) {
    // The state only mirrors the isRefreshing flag passed in. A pull calls CouponRefreshAction,
    // which asks the pager to reload.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = CouponRefreshAction(pager),
    )
    // The box takes the list's nested scroll for the pull gesture and insets its children by the
    // scaffold padding.
    val modifier = Modifier.pullRefresh(refreshState).padding(padding)

    Box(modifier = modifier) {
        // Passes the fragment's openCoupon as the tap handler and pager::refresh as the list's
        // refresh callback.
        CouponScreen.couponListWithRefresh(
            pager,
            fragment::openCoupon,
            pager::refresh,
            Modifier.fillMaxSize()
        )

        val themeContext = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        // Outside of previews the theme colours are read through the context
        if (!isInspectionMode) {
            getPrimaryColor(themeContext)
        }
        // Previews use a constant colour instead of reading getAccentColor from the context.
        val accentColor = if (isInspectionMode) {
            Color(0xFFF44336)
        } else {
            Color(getAccentColor(themeContext))
        }
        if (!isInspectionMode) {
            getAccentInActiveColor(themeContext)
        }
        // Declared after the list so it draws on top, aligned to the top centre of the box.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = accentColor
        )
    }
}
