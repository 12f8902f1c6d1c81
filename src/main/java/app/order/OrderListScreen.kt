/*
 * Renders a paged order history with Jetpack Compose, and holds no state of its own: everything
 * comes from the LazyPagingItems and callbacks passed in. OrderListContent picks the whole screen
 * from the paging refresh state and the loaded item count. It shows either a themed background,
 * the EmptyState panel, the scrolling OrderList or an error screen. OrderList draws one OrderItem
 * row per loaded order and adds a footer row chosen by the append load state.
 */
package app.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.ThemedBackground
import app.theme.AppmakerCompositionLocals.LocalAppTypography
import theme.appColors
import app.util.formatDate
import app.common.getErrorMessage
import app.common.isAuthError
import theme.withLetterSpacing
import theme.withLineHeight
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Order

/**
 * 注文履歴一覧画面
 */
internal object OrderListScreen {

    @Composable
    fun Header(modifier: Modifier = Modifier) {
        Text(
            stringResource(R.string.label_order_list),
            modifier = modifier.padding(20.dp),
            style = LocalTextStyle.current.copy(
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ).withLineHeight(1.2f).withLetterSpacing(0.02f)
        )
    }

    /**
     * Builds one order row; click handling and padding come from the caller through modifier,
     * which is applied to the outer Row. Null product or branch names render as empty text rather
     * than being hidden, so every row keeps the same three-line layout.
     */
    @Composable
    fun OrderItem(order: Order, modifier: Modifier = Modifier) {

        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text column all width left after the 20dp gap and chevron, so
            // long text is ellipsized instead of pushing the chevron off screen.
            Column(Modifier.weight(1f)) {
                // The product name uses weight(1f, fill = false), so it only shrinks when space
                // runs out; a short name leaves the extra-count label right beside it, while a
                // long one is cut with an ellipsis and the label stays visible.
                Row {
                    // 商品名（一覧に表示される代表商品名）
                    Text(
                        order.primaryProductName ?: "",
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTextStyle.current.copy(
                            color = appColors().text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ).withLineHeight(1.2f).withLetterSpacing(0.02f)
                    )
                    // その他の注文商品がある場合は件数を表示
                    if (order.orderItemCountWithoutPrimaryItem > 0) {
                        // The gap lives inside the condition, so rows with a count of zero end
                        // right after the name.
                        Spacer(Modifier.width(14.dp))
                        Text(
                            stringResource(
                                R.string.label_other_order_item_count_format,
                                order.orderItemCountWithoutPrimaryItem
                            ),
                            style = LocalTextStyle.current.copy(
                                color = appColors().text,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            ).withLineHeight(1.2f).withLetterSpacing(0.02f)
                        )
                    }
                }
                Spacer(Modifier.height(7.dp))
                // 店舗名
                Text(
                    order.shopBranchName ?: "",
                    style = LocalTextStyle.current.copy(
                        color = appColors().text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f)
                )
                Spacer(Modifier.height(7.dp))
                // 注文日時（yyyy/MM/dd HH:mm 形式で表示）
                Text(
                    formatDate("yyyy/MM/dd HH:mm", order.orderedAt),
                    style = LocalTextStyle.current.copy(
                        color = appColors().text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f)
                )
            }
            Spacer(Modifier.width(20.dp))
            // A null content description marks the chevron as decorative, so accessibility
            // services skip it; the whole row is what responds to clicks.
            Image(painterResource(R.drawable.ic_chevron_right), null)
        }
    }

    @Composable
    fun EmptyState(modifier: Modifier = Modifier) {
        Column(modifier) {
            Header()
            // A thickness of 0.dp equals Dp.Hairline, which the Material Divider draws as a single
            // physical pixel.
            Divider(color = Color(0xFFE7E7E7), thickness = 0.dp)
            // Weight 1f makes the box fill the height left below the header and divider, so the
            // message sits centered in that space.
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {

                Text(
                    stringResource(R.string.message_no_orders),
                    style = LocalAppTypography.current.body.copy(color = Color(0xFF333333))
                )
            }
        }
    }

    @Composable
    fun OrderList(
        items: LazyPagingItems<Order>,
        onClickOrder: (Order) -> Unit,
        modifier: Modifier = Modifier
    ) {
        LazyColumn(modifier) {
            items(
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType()
            ) { index ->
                val order = items[index] ?: return@items
                // Reading items[index] above also tells Paging which position is in view, which
                // drives loading of further pages; null placeholder slots return early and render
                // nothing.
                OrderItem(order, Modifier.clickable { onClickOrder(order) }.padding(20.dp))
            }
            // The footer follows only the append state. While the next page loads, an extra row
            // shows OrderDetailComposables.OrderDetailBarComposable, and on failure it shows
            // content from OrderItemContent2(items). Otherwise no footer is added.
            when (items.loadState.append) {
                LoadState.Loading -> {
                    item(content = OrderDetailComposables.OrderDetailBarComposable)
                }

                is LoadState.Error -> {
                    item(content = OrderItemContent2(items))
                }

                else -> Unit
            }
        }
    }

    @Composable
    fun OrderListContent(
        items: LazyPagingItems<Order>,
        onClickOrder: (Order) -> Unit,
        onRequestRefresh:() -> Unit,
        modifier: Modifier = Modifier
    ) {
        val isEmpty = items.itemCount == 0
        // Worked cases: refresh Loading with 0 items shows the background, and Loading with 5
        // cached items keeps the list visible. NotLoading with 0 items shows EmptyState. Error
        // always replaces the screen, even when items were already loaded.
        when(val refreshState = items.loadState.refresh){
            LoadState.Loading -> {
                if (isEmpty) {
                    ContentScope.ThemedBackground(modifier)
                } else {
                    OrderList(items, onClickOrder, modifier)
                }
            }
            is LoadState.NotLoading -> {
                if (isEmpty) {
                    EmptyState(modifier)
                } else {
                    OrderList(items, onClickOrder, modifier)
                }
            }
            is LoadState.Error -> {
                // Retry goes through the caller's onRequestRefresh rather than calling
                // items.refresh here, and the auth flag and localized message both come from the
                // same throwable.
                val e = refreshState.error
                ErrorScreen.Root(
                    modifier, e.isAuthError,
                    errorMessage = getErrorMessage(LocalContext.current, e),
                    onRequestRefresh = onRequestRefresh
                )
            }
        }
    }
}
