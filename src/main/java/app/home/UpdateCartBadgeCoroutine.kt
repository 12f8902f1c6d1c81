/*
 * Suspending step that hands one CartBadge to the view model's repository through updateCartBadge.
 */
package app.home

import sc.stamp.appmaker.data.CartBadge

/**
 * カートのバッジ状態の更新
 */
class UpdateCartBadgeCoroutine(
    private val viewModel: CartBadgeViewModel,
    private val badge: CartBadge,
) {
    suspend operator fun invoke() {
        viewModel.repository.updateCartBadge(badge)
    }
}
