package app.deeplink

import android.net.Uri
import app.template.DeepLink

/**
 * Reads an in-app link: the scheme is "native", the host names the kind of [DeepLink]. A link of
 * another scheme, or with a name not listed here, is no in-app link (null).
 */
object DeepLinkParser {
    const val SCHEME = "native"

    private val kinds: Map<String, (Uri) -> DeepLink> = mapOf(
        "prire_lio" to DeepLink::PrireLio,
        "url" to DeepLink::Url,
        "point_transaction" to DeepLink::PointTransaction,
        "login_required" to DeepLink::LoginRequired,
        "messages" to DeepLink::Messages,
        "order" to DeepLink::Order,
        "point_transactions" to DeepLink::PointTransactions,
        "user_promotion" to DeepLink::UserPromotion,
        "shops" to DeepLink::Shops,
        // native://screens/<screen id>
        "screens" to DeepLink::DeepLinkPath,
        "promote_code_input" to DeepLink::PromoteCodeInput,
        "coupon_list" to DeepLink::CouponList,
        "coupon_history" to DeepLink::CouponHistory,
        "webview" to DeepLink::WebUrl,
        "account" to DeepLink::Account,
        "code_reader" to DeepLink::CodeReader,
        "scan" to DeepLink::Scan,
    )

    fun parse(link: String): DeepLink? {
        val uri = Uri.parse(link)
        if (uri.scheme != SCHEME) return null
        return kinds[uri.host]?.invoke(uri)
    }
}
