/*
 * Watches the fragment view model's reload events and reloads the shop page in response, debounced
 * by 500 ms so a burst of events produces a single reload after the last one.
 */
package app.home

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

class CartBadgeUpdateCoroutine2(val fragment: ShopWebFragment) {
    @OptIn(FlowPreview::class)
    suspend fun collectCartBadgeUpdates() {
        // An event is passed on only after 500 ms with no newer event.
        val updateEvents = fragment.viewModel.reloadEvent.debounce(500L)
        updateEvents.collect(CartBadgeUpdateCollector(fragment))
    }

    class CartBadgeUpdateCollector<T>(
        private val fragment: ShopWebFragment
    ) : FlowCollector<T> {
        /**
         * The emitted value is ignored; any event just triggers a page reload.
         */
        override suspend fun emit(value: T) {
            fragment.loadShopPage()
        }
    }
}
