package app.home

import kotlinx.coroutines.flow.FlowCollector

class CartBadgeUpdateCoroutine2(val fragment: ShopifyCartBadgeUpdaterFragment) {
    /**
     * Suspends until the flow ends or the coroutine is cancelled. Each emitted value, itself
     * ignored, refreshes the badge.
     */
    suspend fun collectCartBadgeUpdates() {
        val updateEvents = a9.z_2.p(fragment.viewModel.value.cartBadgeUpdates, 500L)
        updateEvents.collect(CartBadgeUpdateCollector(fragment))
    }

    class CartBadgeUpdateCollector<T>(
        private val fragment: ShopifyCartBadgeUpdaterFragment
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            fragment.updateCartBadge()
        }
    }
}
