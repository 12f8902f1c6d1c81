/*
 * Contract for a cart badge stream and a separate Unit event stream that signals badge updates.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.CartBadge

interface CartBadgeDataSource {
    fun cartBadge(): Flow<CartBadge>
    fun cartBadgeUpdateEvent(): Flow<Unit>
    suspend fun dispatchCartBadgeUpdateEvent()
    suspend fun updateCartBadge(badge: CartBadge)
}
