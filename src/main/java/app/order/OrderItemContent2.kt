/*
 * Wraps a paged order list as lazy-item content: invoking it ignores the item scope and renders
 * the retry screen composable for those orders.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.dialogs.ContentScope
import app.dialogs.RetryScreen
import sc.stamp.appmaker.data.Order

class OrderItemContent2(private val orders: LazyPagingItems<Order>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ContentScope.RetryScreen(orders)
    }
}
