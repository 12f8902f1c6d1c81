/*
 * Hosts the coupon history list in a ComposeView. The fragment's CouponListViewModel supplies
 * paged user coupons. The list can be reloaded by pulling down or through the list's own retry,
 * and both call refresh on the same paging items.
 */
package sc.stamp.appmaker.template.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.coupon.ui.CouponListViewModel
import app.coupon.ui.UserCouponContent
import app.util.getAccentColor
import app.util.getViewModelFactory
import theme.AppTheme

/**
 * クーポン履歴 (使用済み・期限切れのクーポン) のタブ。[UserCouponContent] が一覧を表示します。
 */
class CouponHistoryFragment : Fragment() {

    private val viewModel: CouponListViewModel by viewModels { getViewModelFactory() }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so the paging
            // collection stops when the view is destroyed, even though the fragment itself may
            // live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val items = viewModel.userCoupons.collectAsLazyPagingItems()
                    // The pull indicator spins only when a list that already has rows reloads. On
                    // the first load itemCount is 0, so isRefreshing stays false.
                    val isRefreshing = items.loadState.refresh == LoadState.Loading && items.itemCount > 0
                    val refreshState = rememberPullRefreshState(isRefreshing, { items.refresh() })
                    Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
                        UserCouponContent.CouponListScreen(items, { items.refresh() }, Modifier.fillMaxSize())
                        // Drawn after the list inside the Box, so it sits on top of it, centred at
                        // the top edge, in the app's accent colour.
                        PullRefreshIndicator(
                            isRefreshing,
                            refreshState,
                            Modifier.align(Alignment.TopCenter),
                            contentColor = Color(getAccentColor(requireContext())),
                        )
                    }
                }
            }
        }
}
