/*
 * Forwards a cart badge update event to the view model's cartBadgeRepository.
 */
package app.shopify.webview

internal suspend fun ShopifyWebViewViewModel.dispatchCartBadgeUpdateEvent() {
    cartBadgeRepository.dispatchCartBadgeUpdateEvent()
}
