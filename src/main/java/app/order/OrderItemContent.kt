/*
 * Wraps the order screen's showOrderItem as a no-argument composable. The item, click handler and
 * modifier are fixed at construction.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.Order

class OrderItemContent(private val composables: sc.stamp.appmaker.template.ui.order.OrderScreen, private val item: Order.Item, private val onClick: (Order.Item) -> Unit, private val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return composables.showOrderItem(item, onClick, modifier)
    }
}
