/*
 * When a content state carries an error, shows it on the shop list fragment, then resets the
 * recycler view's scroll listener by zeroing its previous item count and setting loading to true.
 */
package shop.ui

import app.common.AppHelpers
import app.support.ContentEvent
import sc.stamp.appmaker.template.ui.shops.ShopListFragment

class ShopsErrorHandler(private val fragment: ShopListFragment) : (ContentEvent.Content) -> Unit {
    override fun invoke(state: ContentEvent.Content) {
        state.error?.let { error ->
            val messageVisible = !state.empty
            // The visibility flag passed on is true only when the state is not marked empty.
            AppHelpers.showFragmentError(fragment, error, messageVisible)

            // Reset infinite scroll state
            fragment.binding.recyclerView.scrollListener.previousTotalItemCount = 0
            fragment.binding.recyclerView.scrollListener.loading = true
        }
    }
}
