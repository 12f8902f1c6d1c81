package app.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.source.CartBadgeRepository
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl

/**
 * The Shopify shop's hidden page ([ShopWebFragment]): the badge that its page reports is stored in
 * [repository], and the page is loaded again on each [reloadEvent].
 */
class CartBadgeViewModel(cartBadgeRepository: CartBadgeRepositoryImpl) : ViewModel() {

    val repository: CartBadgeRepository = cartBadgeRepository

    /**
     * Emits when a web view asks for the badge to be read again (the cart changed there).
     */
    val reloadEvent: Flow<Unit> = cartBadgeRepository.cartBadgeUpdateEvent()
}
