/*
 * Turns a shop session id and its expiry into a secure, host-only shop_sid cookie for the root
 * path. It then writes that cookie into the WebView cookie store and flushes the store so the
 * cookie persists.
 */
package sc.stamp.appmaker.data.brarizo

import android.webkit.CookieManager
import okhttp3.Cookie
import java.util.Date

data class StoresEcShopSid(val value: String, val expiresAt: Date) {

    fun saveToCookie(cookieManager: CookieManager, host: String?) {
        // Without a host there is no URL to scope the cookie to, so nothing is written.
        if (host == null) return
        val url = "https://$host"
        val cookie = Cookie.Builder()
            .name("shop_sid")
            .value(value)
            .expiresAt(expiresAt.time)
            .hostOnlyDomain(host)
            .path("/")
            .secure()
            .build()
        // The cookie's toString gives the Set-Cookie header text, and SameSite=None is appended to
        // that text by hand.
        cookieManager.setCookie(url, "${cookie}; SameSite=None")
        cookieManager.flush()
    }
}
