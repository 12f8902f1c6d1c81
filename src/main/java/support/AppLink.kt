package support

import android.net.Uri
import app.util.isInternalUrl
import app.util.isShopifyUrl
import app.util.isStoresEcUrl

/**
 * A toolbar item's link: whether it stays in the app's own pages (the app's server or its EC shop),
 * and its path.
 */
class AppLink(link: String) {
    private val uri = Uri.parse(link)

    val isInternal: Boolean
        get() = uri.isInternalUrl() || uri.isShopifyUrl() || uri.isStoresEcUrl()

    val path: String?
        get() = uri.path

    companion object {
        /**
         * Whether [path] is an EC shop's cart ("/cart", in any directory).
         */
        fun isCartPath(path: String?): Boolean = path?.trimEnd('/')?.endsWith("/cart") == true
    }
}
