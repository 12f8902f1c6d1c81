package app.template

import android.net.Uri

/**
 * An in-app link, as the server's screens and app items give them: "native://<name>[/path][?url=…]"
 * (see app.deeplink.DeepLinkParser for the names). Each kind opens its screen; [uri] is the whole
 * link, from which the url parameter (Url, WebUrl) or the screen id (DeepLinkPath's last path
 * segment) is read.
 */
sealed class DeepLink(val uri: Uri) {
    class PrireLio(uri: Uri) : DeepLink(uri)
    class Url(uri: Uri) : DeepLink(uri)
    class PointTransaction(uri: Uri) : DeepLink(uri)
    class LoginRequired(uri: Uri) : DeepLink(uri)
    class Messages(uri: Uri) : DeepLink(uri)
    class Order(uri: Uri) : DeepLink(uri)
    class PointTransactions(uri: Uri) : DeepLink(uri)
    class UserPromotion(uri: Uri) : DeepLink(uri)
    class Shops(uri: Uri) : DeepLink(uri)
    class DeepLinkPath(uri: Uri) : DeepLink(uri)
    class PromoteCodeInput(uri: Uri) : DeepLink(uri)
    class CouponList(uri: Uri) : DeepLink(uri)
    class CouponHistory(uri: Uri) : DeepLink(uri)
    class WebUrl(uri: Uri) : DeepLink(uri)
    class Account(uri: Uri) : DeepLink(uri)
    class CodeReader(uri: Uri) : DeepLink(uri)
    class Scan(uri: Uri) : DeepLink(uri)
}
