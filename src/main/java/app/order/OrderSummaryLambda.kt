/*
 * Wraps the order screen's showDetailsTitle as a no-argument composable, applying the modifier
 * given at construction.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OrderSummaryLambda(private val composables: sc.stamp.appmaker.template.ui.order.OrderScreen, private val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return composables.showDetailsTitle(modifier)
    }
}
