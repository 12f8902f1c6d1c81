/*
 * Classifies a Uri into a UriType by testing conditions top to bottom, where the first match wins.
 */
@file:JvmName("UriTypeKt")

package sc.stamp.appmaker.model

import android.net.Uri
import app.util.isHttpUrl
import app.util.isPdfUrl
import app.util.isShopifyUrl
import app.util.isStampsHostUrl
import app.util.isStoresEcUrl

fun Uri.getUriType(): UriType {
    return when {
        toString().isBlank() -> UriType.UNKNOWN
        isHttpUrl() -> UriType.HTTP
        scheme == "intent" -> UriType.INTENT_SCHEME
        // Any Uri reaching the PDF check or later must have scheme https, since every other
        // non-intent scheme stops here.
        !isHttpUrl() && scheme != "https" && scheme != "intent" -> UriType.CUSTOM_SCHEME
        isPdfUrl() -> UriType.PDF
        isStampsHostUrl() -> UriType.STAMPS
        isShopifyUrl() -> UriType.SHOPIFY
        isStoresEcUrl() -> UriType.BRARIZO
        // For a non-stamps host, stampsapp=1 selects the outside browser and stampsapp=2 the
        // inside one.
        !isStampsHostUrl() && getQueryParameter("stampsapp") == "1" -> UriType.OPENABLE_OUTSIDE_BROWSER
        !isStampsHostUrl() && getQueryParameter("stampsapp") == "2" -> UriType.OPENABLE_INSIDE_BROWSER
        else -> UriType.UNKNOWN
    }
}
