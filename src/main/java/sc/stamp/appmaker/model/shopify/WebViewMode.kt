package sc.stamp.appmaker.model.shopify

/**
 * What the Shopify web view is opened for: signing in, signing up, or shopping.
 */
enum class WebViewMode {
    LOGIN,
    REGISTRATION,
    SHOPPING,
}
