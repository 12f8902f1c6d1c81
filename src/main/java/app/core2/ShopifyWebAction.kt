/*
 * Navigation directions to the global Shopify web action, passing the URL, the WebView mode, the
 * title and the tracking screen through the argument Bundle.
 */
package app.core2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.shopify.WebViewMode
import java.io.Serializable

data class ShopifyWebAction(
    val url: String,
    val shopifyWebViewMode: WebViewMode,
    val title: String?,
    val trackingScreen: String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_global_shopify_web

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            @Suppress("DEPRECATION")
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                putParcelable("shopify_web_view_mode", shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                putSerializable("shopify_web_view_mode", shopifyWebViewMode as Serializable)
            } else {
                // This is thrown when arguments is read, not when the action is created.
                throw UnsupportedOperationException(
                    "${WebViewMode::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }

    override fun toString(): String =
        "ActionGlobalShopifyWeb(url=$url, shopifyWebViewMode=$shopifyWebViewMode, title=$title, trackingScreen=$trackingScreen)"
}
