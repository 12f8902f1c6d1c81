/*
 * Binds one order item to a click handler so it can be called with no arguments.
 */
package app.order

import sc.stamp.appmaker.data.Order

class OrderItemClickLambda(private val onClick: (Order.Item) -> Unit, private val item: Order.Item) : () -> Unit {
    override fun invoke() {
        return onClick(item)
    }
}
