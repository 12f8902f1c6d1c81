/*
 * Cart badge repository that forwards every call unchanged to its data source, so callers observe
 * exactly the flows and events that the data source emits and dispatches.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.CartBadge

class CartBadgeRepositoryImpl(
    private val cartBadgeDataSource: CartBadgeDataSource
) : CartBadgeRepository {
    override fun cartBadge(): Flow<CartBadge> = cartBadgeDataSource.cartBadge()

    override fun cartBadgeUpdateEvent(): Flow<Unit> = cartBadgeDataSource.cartBadgeUpdateEvent()

    override suspend fun dispatchCartBadgeUpdateEvent() {
        return cartBadgeDataSource.dispatchCartBadgeUpdateEvent()
    }

    override suspend fun updateCartBadge(badge: CartBadge) {
        cartBadgeDataSource.updateCartBadge(badge)
    }
}
