package app.deeplink

import app.template.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.appmaker.data.screen.content.Destination

/**
 * A tapped component's destination is routed by the kind of in-app link that its uri is.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    @Test
    fun eachNameGivesItsKindOfLink() {
        // Keys are uris and values are the expected DeepLink classes. The url and webview links
        // carry their target in a url query parameter, and screens carries its number as the last
        // path segment.
        val kinds = mapOf(
            "native://prire_lio" to DeepLink.PrireLio::class,
            "native://url?url=https://a.example/" to DeepLink.Url::class,
            "native://point_transaction" to DeepLink.PointTransaction::class,
            "native://login_required" to DeepLink.LoginRequired::class,
            "native://messages" to DeepLink.Messages::class,
            "native://order" to DeepLink.Order::class,
            "native://point_transactions" to DeepLink.PointTransactions::class,
            "native://user_promotion" to DeepLink.UserPromotion::class,
            "native://shops" to DeepLink.Shops::class,
            "native://screens/7" to DeepLink.DeepLinkPath::class,
            "native://promote_code_input" to DeepLink.PromoteCodeInput::class,
            "native://coupon_list" to DeepLink.CouponList::class,
            "native://coupon_history" to DeepLink.CouponHistory::class,
            "native://webview?url=https://a.example/" to DeepLink.WebUrl::class,
            "native://account" to DeepLink.Account::class,
            "native://code_reader" to DeepLink.CodeReader::class,
            "native://scan" to DeepLink.Scan::class,
        )
        // The uri is the assertion message, so a failure names its link. The !! turns a null parse
        // into an exception here rather than a class mismatch.
        kinds.forEach { (link, kind) -> assertEquals(link, kind, DeepLinkParser.parse(link)!!::class) }
    }

    @Test
    fun theLinkKeepsWhatItsScreenReads() {
        // The target's own ://, port and slashes come back whole from getQueryParameter.
        val page = Destination("冬の特集", "native://webview?url=http://127.0.0.1:8080/pages/news/3").toNavigationUri()
        assertEquals("http://127.0.0.1:8080/pages/news/3", page!!.uri.getQueryParameter("url"))
        val screen = DeepLinkParser.parse("native://screens/2")
        assertTrue(screen is DeepLink.DeepLinkPath)
        assertEquals("2", screen!!.uri.pathSegments.lastOrNull())
    }

    @Test
    fun aWebAddressOrAnUnknownNameIsNoInAppLink() {
        assertNull(DeepLinkParser.parse("https://shop.example/products/nabe"))
        assertNull(DeepLinkParser.parse("native://unknown"))
        assertNull(DeepLinkParser.parse(""))
        assertNull(Destination("", "appmaker://shops").toNavigationUri())
    }
}
