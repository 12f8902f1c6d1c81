/*
 * Links the store EC fragment to the cart badge repository: it exposes the repository's update
 * events as a flow and saves new badges.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.data.source.CartBadgeRepository
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl

internal class StoresEcCartBadgeViewModel(
    cartBadgeRepository: CartBadgeRepositoryImpl
) : ViewModel() {

    private val repository: CartBadgeRepository = cartBadgeRepository

    val cartBadgeUpdates: Flow<Unit> = cartBadgeRepository.cartBadgeUpdateEvent()

    /**
     * カートバッジの情報をレポジトリに保存する
     */
    internal fun updateCartBadge(cartBadge: CartBadge) {
        // The save runs in viewModelScope, so it outlives the fragment's view but is cancelled
        // once the view model is cleared.
        viewModelScope.launch { repository.updateCartBadge(badge = cartBadge) }
    }
}
