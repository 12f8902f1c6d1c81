/*
 * Shows the details of one order with Jetpack Compose. showUiState picks what to draw from the
 * UiState. For Loaded, it passes the order to showOrder, which builds a scrolling list: a title, a
 * block of label/value summary rows, one entry per order item, then a bottom gap. The purchase
 * callback given to showUiState is passed unchanged down to each item's purchase-again link, so
 * the caller decides what a tap does. Each text style copies the current LocalTextStyle and
 * overrides only colour, size, weight and spacing.
 */
package sc.stamp.appmaker.template.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.formatDate
import app.util.formatNumber
import sc.stamp.appmaker.data.Order
import theme.appColors
import theme.withLetterSpacing as withLetterSpacingEm
import theme.withLineHeight as withLineHeightScale
import sc.stamp.appmaker.template.R
import sc.stamp.appmaker.template.ui.order.OrderScreen.UiState
import sc.stamp.appmaker.template.ui.order.OrderScreen.UiState.Loaded

object OrderScreen {

    /**
     * Loaded is the only subclass, so showUiState has a single branch; any new subclass needs its
     * own branch there.
     */
    sealed class UiState {
        class Loaded(val order: Order) : UiState()
    }

    @Composable
    internal fun showDetailsTitle(modifier: Modifier = Modifier) {
        val labelTitle: String = stringResource(id = R.string.label_order_details)
        Text(
            text = labelTitle,
            modifier = modifier.padding(20.dp),
            style = LocalTextStyle.current.copy(
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ).withLineHeightScale(1.2f).withLetterSpacingEm(0.02f),
        )
    }

    @Composable
    internal fun showOrderSummary(
        order: Order,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
        ) {
            // mapOf keeps insertion order, so rows appear in this order. If two labels resolve to
            // the same string, the later pair replaces the earlier one and a row disappears. A
            // null branch name shows as an empty value, and the price gets a yen sign in front of
            // the formatted number.
            val summaryInfos = mapOf(
                stringResource(id = R.string.label_order_id) to order.identifier,
                stringResource(id = R.string.label_order_shop_branch_name) to (order.shopBranchName ?: ""),
                stringResource(id = R.string.label_order_date) to formatDate("yyyy/MM/dd HH:mm", order.orderedAt),
                stringResource(id = R.string.label_total_price) to "¥${formatNumber(order.totalPrice)}",
                stringResource(id = R.string.label_points_acquired) to stringResource(R.string.label_point_format, formatNumber(order.pointsAcquired)),
            )

            summaryInfos.entries.forEachIndexed { index, (key, value) ->
                showKeyValue(key = key, value = value)

                // Spacers go only between rows. With five entries, indexes 0 to 3 each add a 14dp
                // gap and index 4 adds none, giving four gaps. The size is taken after any
                // duplicate labels have merged.
                if (index != summaryInfos.size - 1) {
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }

    @Composable
    fun showKeyValue(
        key: String,
        value: String,
        modifier: Modifier = Modifier,
        fontWeight: FontWeight? = null,
    ) {
        // Key and value share this style; only the value's weight can differ, through the
        // fontWeight parameter.
        val keyStyle = LocalTextStyle.current.copy(
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        ).withLineHeightScale(1.2f).withLetterSpacingEm(0.02f)
        // SpaceBetween pins the key to the start edge and the value to the end edge of the
        // full-width row.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = key,
                style = keyStyle,
            )
            // The value falls back to the key's weight when none is given
            Text(
                text = value,
                style = keyStyle.copy(fontWeight = fontWeight ?: keyStyle.fontWeight),
            )
        }
    }

    @Composable
    internal fun showOrderItem(
        item: Order.Item,
        onClick: (item: Order.Item) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
        ) {
            Text(
                text = item.productName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTextStyle.current.copy(
                    color = appColors().text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ).withLineHeightScale(1.4f).withLetterSpacingEm(0.02f),
            )
            Spacer(modifier = Modifier.height(7.dp))

            // Variations are joined with a full-width space. An empty list skips both this text
            // and its spacer, so no extra gap appears.
            if (item.variations.isNotEmpty()) {
                Text(
                    text = item.variations.joinToString("　"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTextStyle.current.copy(
                        color = appColors().text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ).withLineHeightScale(1.4f).withLetterSpacingEm(0.02f),
                )
                Spacer(modifier = Modifier.height(7.dp))
            }
            // The quantity and the formatted tax-inclusive price fill the placeholders of the
            // format string in this order.
            Text(
                text = stringResource(
                    id = R.string.label_order_quantity_and_unit_price_format,
                    item.quantity, formatNumber(item.priceWithTax)
                ),
                style = LocalTextStyle.current.copy(
                    color = appColors().text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ).withLineHeightScale(1.2f).withLetterSpacingEm(0.02f),
            )
            // The spacer sits inside the condition, so items without a valid URL end right after
            // the price line with no trailing gap.
            if (item.hasValidUrl) {
                Spacer(modifier = Modifier.height(7.dp))
                Text(
                    text = stringResource(id = R.string.button_purchase_again),
                    style = LocalTextStyle.current.copy(
                        color = appColors().text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline,
                    ).withLineHeightScale(1.2f).withLetterSpacingEm(0.02f),
                    modifier = Modifier.clickable {
                        // The tapped item itself is passed back, so a single callback can tell
                        // which row was chosen.
                        onClick(item)
                    }
                )

            }
        }
    }


    @Composable
    fun showOrder(
        order: Order,
        onClickPurchaseButton:(item: Order.Item) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The title and summary are single list entries, and each order item becomes its own
        // entry. LazyColumn composes entries only as they scroll into view.
        LazyColumn(modifier = modifier) {
            item { showDetailsTitle() }
            item { showOrderSummary(order = order) }
            items(order.orderItems) { item ->
                showOrderItem(item = item, onClick = onClickPurchaseButton)
            }
            item { Spacer(modifier = Modifier.height(20.dp)) }
        }
    }

    @Composable
    fun showUiState(
        uiState: UiState,
        onClickPurchaseButton: (item: Order.Item) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Only Loaded draws anything, and the caller's modifier is applied to the list, not to the
        // individual rows.
        when(uiState) {
            is Loaded -> showOrder(
                order = uiState.order,
                onClickPurchaseButton = onClickPurchaseButton,
                modifier = modifier
            )
        }
    }

}
