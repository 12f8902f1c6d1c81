/*
 * Shows the order history as a paged list with pull-to-refresh. Tapping an order navigates to its
 * detail screen through the NavController of the hosting view.
 */
package sc.stamp.appmaker.template.ui.order

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.order.ActionOrderListScreenToOrderDetailScreen
import app.order.OrderListViewModel
import app.util.getAccentColor
import app.order.OrderListScreen as OrderList

/**
 * 注文履歴の画面: [OrderListViewModel] の注文をページごとに表示し、引っ張ると読み直し、押した注文の詳細を開きます。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderListScreen(viewModel: OrderListViewModel) {
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    // The hosting View is read here so the click lambda can find its NavController; the tapped
    // order itself is put into the navigation action.
    val view = LocalView.current
    // 一覧が出ているときの読み直しだけをくるくるで示します
    val isRefreshing = items.loadState.refresh == LoadState.Loading && items.itemCount > 0
    // Pulling calls refresh on the paging items, which is the same call the list makes for
    // onRequestRefresh.
    val refreshState = rememberPullRefreshState(isRefreshing, { items.refresh() })
    Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
        OrderList.OrderListContent(
            items = items,
            onClickOrder = { order -> view.findNavController().navigate(ActionOrderListScreenToOrderDetailScreen(order)) },
            onRequestRefresh = { items.refresh() },
            modifier = Modifier.fillMaxSize(),
        )
        // Placed last in the Box so it draws over the list, in the accent colour read from the
        // current context.
        PullRefreshIndicator(
            isRefreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = Color(getAccentColor(LocalContext.current)),
        )
    }
}
