package sc.stamp.appmaker.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.CartBadge

/**
 * Repository for cart badge-related operations
 */
interface CartBadgeRepository {

    /**
     * Gets latest cart badge which is updated through [updateCartBadge] as a [Flow].
     *
     * @return A [CartBadge] flow object
     */
    fun cartBadge(): Flow<CartBadge>

    /**
     * Gets cart badge update broadcast event which is dispatched
     * by [dispatchCartBadgeUpdateEvent].
     *
     * @return A [Unit] flow object
     */
    fun cartBadgeUpdateEvent(): Flow<Unit>

    /**
     * Broadcast cart badge update event to listeners of [cartBadgeUpdateEvent].
     */
    suspend fun dispatchCartBadgeUpdateEvent()

    /**
     * Update cart badge
     *
     * @param badge A [CartBadge] object
     */
    suspend fun updateCartBadge(badge: CartBadge)
}
