package sc.stamp.appmaker.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.data.source.CartBadgeDataSource

/**
 * The shop cart's badge, in memory for the app's run: the last badge is replayed to each new
 * collector; an update event asks the shop's web view to read its cart again.
 */
class CartBadgeLocalDataSource : CartBadgeDataSource {
    private val badge = MutableSharedFlow<CartBadge>(replay = 1)
    private val updateEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun cartBadge(): Flow<CartBadge> = badge

    override fun cartBadgeUpdateEvent(): Flow<Unit> = updateEvent

    override suspend fun dispatchCartBadgeUpdateEvent() {
        updateEvent.emit(Unit)
    }

    override suspend fun updateCartBadge(badge: CartBadge) {
        this.badge.emit(badge)
    }
}
