/*
 * Builds UrlRoutingWebViewClient with one UrlHandler and callbacks that record what they receive.
 * It feeds the client one link per routing rule and checks which recorder took each.
 * LoginUrlHandler is checked on its own: it claims its login URL only when its isLoggedIn lambda
 * returns true.
 */
package app.template

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.core2.Appmaker
import app.linkRequest
import app.urlhandler.LoginUrlHandler
import app.urlhandler.UrlHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app web view's links: a URL handler first, then the page's own schemes, the phone's apps
 * (mail, phone), then each web link to the screen of its kind.
 */
@RunWith(RobolectricTestRunner::class)
class UrlRoutingTest {

    /**
     * A real activity lets the test read the mailto link's started activity from its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)

    @Test
    fun eachLinkGoesWhereItsKindSays() {
        // These domains decide which hosts count as Shopify links (the custom domain) and as
        // STORES links.
        Appmaker.getTemplateAppMetaRepository().apply {
            shopifyShopDomain = "shop.example"
            shopifyCustomDomain = "store.example"
            storesEcShopDomain = "stores.example"
        }
        val handled = mutableListOf<Uri>()
        val handler = object : UrlHandler {
            // The handler claims only intent uris, so the first link goes to it and no callback
            // records it.
            override fun canHandle(uri: Uri) = uri.scheme == "intent"
            override fun handle(uri: Uri) { handled += uri }
        }
        val routed = mutableListOf<String>()
        val client = UrlRoutingWebViewClient(listOf(handler), null).apply {
            // Returning true for stamps-map counts that link as taken by the listener, so no
            // routing callback records it.
            urlOverrideListener = { _, uri -> uri.scheme == "stamps-map" }
            onCouponClick = { _, _, id -> routed += "coupon $id" }
            onOwnPageClick = { _, url -> routed += "own $url" }
            onShopifyClick = { _, url -> routed += "shopify $url" }
            onStoresClick = { _, url -> routed += "stores $url" }
            onOutsideClick = { _, url -> routed += "outside $url" }
        }
        val urls = listOf(
            "intent://scan#Intent;package=jp.example.app;end", "stamps-map:?destination=map",
            "https://app.example/user_coupons/42", "https://app.example/news/1", "https://store.example/cart",
            "https://stores.example/items/1", "https://www.example.org/", "mailto:support@example.com",
        )
        // Every listed link is overridden, and each lands in only one of the recorders checked
        // below.
        assertTrue(urls.all { client.shouldOverrideUrlLoading(webView, linkRequest(it)) })
        assertEquals(listOf(Uri.parse(urls[0])), handled)
        assertEquals(
            listOf("coupon 42", "own ${urls[3]}", "shopify ${urls[4]}", "stores ${urls[5]}", "outside ${urls[6]}"),
            routed,
        )
        // mailto starts an ACTION_SENDTO activity instead of calling a callback.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        // No rule knows the line scheme, so the link is left to the web view and
        // shouldOverrideUrlLoading returns false.
        assertFalse(client.shouldOverrideUrlLoading(webView, linkRequest("line://msg/text/hello")))
    }

    @Test
    fun theLoginLinkIsTakenOnlyForAMember() {
        val opened = mutableListOf<Uri>()
        val login = Uri.parse("https://diagnosis.example/login")
        // handle passes the uri to the first lambda, and the isLoggedIn lambda gates canHandle.
        // Signed out, the login link is not claimed, so opened keeps its single entry.
        LoginUrlHandler({ opened += it }, isLoggedIn = { true }).apply {
            assertTrue(canHandle(login))
            assertFalse(canHandle(Uri.parse("https://diagnosis.example/top")))
            handle(login)
        }
        assertFalse(LoginUrlHandler({ opened += it }, isLoggedIn = { false }).canHandle(login))
        assertEquals(listOf(login), opened)
    }
}
