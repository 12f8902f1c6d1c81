/*
 * Wraps the order screen's showOrderSummary as a no-argument composable. The order and modifier
 * are fixed when it is constructed.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.Order

class OrderSummaryContent(private val composables: sc.stamp.appmaker.template.ui.order.OrderScreen, private val order: Order, private val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return composables.showOrderSummary(order, modifier)
    }
}
