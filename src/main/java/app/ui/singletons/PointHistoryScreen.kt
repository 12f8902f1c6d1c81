/*
 * Shows a member's point transactions as a paged, pull-to-refresh list. PointHistoryRoute collects
 * the view model's paging flow into LazyPagingItems and works out whether a refresh is under way.
 * PointHistoryContent then picks a blank background, an empty message, the list or an error screen
 * from the refresh load state. TransactionList draws one TransactionRow per loaded item and adds a
 * footer based on the append state. Both the pull gesture and the error screen's retry call
 * items.refresh, so every reload goes through the same pager.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.common.getErrorMessage
import app.common.isAuthError
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.ThemedBackground
import app.template.rememberTemplateViewModelFactory as rememberViewModelFactory
import app.util.formatDate
import app.util.getAccentColor
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.PointTransaction
import theme.AppTheme
import theme.LocalTypography as LocalDefaultTypography

object PointHistoryScreen {
    /**
     * Only the refresh state decides what shows here; append progress is handled inside
     * TransactionList. While refreshing, the list stays visible if items are already loaded (for
     * example, 20 rows stay on screen), and a plain themed background shows only when nothing has
     * loaded yet.
     */
    @Composable
    fun PointHistoryContent(
        items: LazyPagingItems<PointTransaction>,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        when (val state = items.loadState.refresh) {
            LoadState.Loading -> {
                if (items.itemCount == 0) {
                    ContentScope.ThemedBackground(modifier = modifier)
                } else {
                    TransactionList(items = items, modifier = modifier)
                }
            }

            is LoadState.NotLoading -> {
                if (items.itemCount == 0) {
                    EmptyMessage(modifier = modifier)
                } else {
                    TransactionList(items = items, modifier = modifier)
                }
            }

            is LoadState.Error -> {
                val context = LocalContext.current
                // The error's isAuthError flag is passed as isLoading. The message is resolved
                // with the current context, and onRequestRefresh gives the error screen its retry
                // action.
                ErrorScreen.Root(
                    isLoading = state.error.isAuthError,
                    errorMessage = state.error.getErrorMessage(context),
                    onRequestRefresh = onRequestRefresh,
                    modifier = modifier,
                )
            }

            else -> Unit
        }
    }

    /**
     * Centered horizontally only, because fillMaxWidth leaves the height to the caller's modifier.
     * The text uses a fixed dark grey instead of a theme color.
     */
    @Composable
    fun EmptyMessage(modifier: Modifier = Modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResource(R.string.message_no_point_transactions),
                style = LocalDefaultTypography.current.primary.copy(
                    color = Color(0xFF333333),
                ),
            )
        }
    }

    /**
     * Description and timestamp are stacked on the left, and the point amount sits on the right.
     */
    @Composable
    fun TransactionRow(
        pointTransaction: PointTransaction,
        modifier: Modifier = Modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,
        ) {
            // weight(1f) gives this column all the width the points text does not need, so the
            // amount stays flush right at its natural width.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = pointTransaction.description,
                    style = AppTheme.typography.body1.copy(
                        color = AppTheme.colors.primaryText,
                    ),
                )

                // The timestamp is rendered through formatDate with the pattern given here.
                Text(
                    text = formatDate("yyyy/MM/dd HH:mm", pointTransaction.occurredAt),
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.secondaryText,
                    ),
                )
            }

            // pointsAsString is inserted into the format_points string resource, so the unit and
            // wording come from resources.
            Text(
                text = stringResource(R.string.format_points, pointTransaction.pointsAsString),
                style = AppTheme.typography.body1.copy(
                    color = AppTheme.colors.primaryText,
                ),
            )
        }
    }

    @Composable
    fun TransactionList(items: LazyPagingItems<PointTransaction>, modifier: Modifier = Modifier) {
        LazyColumn(modifier = modifier) {
            // itemKey keeps row identity stable as pages load. Indexing into items tells the pager
            // which position was read, which can start the next page load. A null at that index is
            // a placeholder and draws nothing.
            items(
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType(),
            ) { itemIndex ->
                items[itemIndex]?.let { TransactionRow(pointTransaction = it) }
            }

            // One footer item follows the rows: a spinner while the next page loads, or
            // LoadingFooterContent if that load failed. NotLoading adds no footer.
            when (items.loadState.append) {
                LoadState.Loading -> item { CircularProgressIndicator() }

                is LoadState.Error -> item { LoadingFooterContent(items) }

                else -> Unit
            }
        }
    }


    /**
     * Entry composable that wires the view model's paged data to the content and the
     * pull-to-refresh indicator.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PointHistoryRoute(
        viewModel: PointTransactionViewModel = viewModel(factory = rememberViewModelFactory()),
    ) {
        val items = viewModel.items.collectAsLazyPagingItems()

        // The pull-to-refresh indicator is only shown when reloading a list that already has items
        val isRefreshing = items.loadState.refresh == LoadState.Loading && items.itemCount > 0

        Scaffold(
            scaffoldState = rememberScaffoldState(),
            content = { padding ->
                val state = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { items.refresh() })
                Box(
                    modifier = Modifier
                        .pullRefresh(state)
                        .padding(padding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    PointHistoryContent(
                        items = items,
                        onRequestRefresh = items::refresh,
                        modifier = Modifier.fillMaxSize(),
                    )

                    val context = LocalContext.current
                    // The indicator is drawn after the content so it sits on top of it. A fixed
                    // red is used in inspection mode, and the accent color from getAccentColor
                    // otherwise.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = state,
                        contentColor = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(
                            getAccentColor(context),
                        ),
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            },
        )
    }
}
