/*
 * Runs the EC member flows against a backend seed rewritten for STORES. Before any test in the
 * class, the shared stub server's seed file is parsed, its Shopify settings nulled, STORES
 * settings and a store tab added, and the server restarted on the new file. After the class, the
 * default seed file is put back. Tests then drive the main screen and AuthActivity as the other
 * job tests do. They check the request log, the auth repository's login and STORES session flags,
 * the cookie store and the activities started.
 */
package sc.stamp.appmaker.template.ui.brarizo

import android.webkit.CookieManager
import android.webkit.WebView
import app.JobTest
import app.core2.Appmaker
import app.home.StoresEcFragment
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.account.AuthActivity
import sc.stamp.appmaker.template.ui.account.pickDate
import stubs.backend.BackendServer
import java.io.File

/**
 * J16 and J20 on a shop whose EC is STORES (the seed, with STORES in place of Shopify and a STORES
 * tab): the shop's tab signs the member in to STORES through multipass and the page's cart count
 * shows on the cart button; the STORES login signs the member in and keeps the shop's session.
 */
class StoresEcJobTest : JobTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun storesSeed() {
            // The server's current seed is read and edited in memory as a Gson tree before being
            // written to a new file.
            val seed = JsonParser.parseString(server.seedFile.readText()).asJsonObject
            val app = seed.getAsJsonObject("mini_app")
            val meta = app.getAsJsonObject("meta")
            // Gson stores the null as a JSON null, so the key stays in meta with no value.
            meta.add("shopify", null)
            meta.add("stores_ec", JsonParser.parseString("""{"shop_domain":"stores.example","custom_domain":null,"user_name":"amiyakitei"}"""))
            // Points the second navigation bar item's link at the STORES cart page.
            meta.getAsJsonObject("navibar").getAsJsonArray("items")[1].asJsonObject.addProperty("link", "https://stores.example/cart")
            // asList is a live view of the Gson array, so inserting at index 1 puts the store tab
            // second among the app items.
            app.getAsJsonArray("app_items").asList().add(1, JsonParser.parseString(
                """{"id":"30","attributes":{"name":"ストア","icon_url":"{server}images/icon_store.png","type":"ec_site"},"link":"https://stores.example/items"}"""))
            // The rewritten seed goes to a temporary file that is deleted when the JVM exits.
            val file = File.createTempFile("seed-stores", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // The server is stopped before its seed file is swapped and started again afterwards.
            server.stop()
            server.seedFile = file
            server.start()
            // Publishes the restarted server's base URL under the property read by the code under
            // test.
            System.setProperty(BackendServer.SERVER_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun defaultSeed() {
            // Only the seed file is reset here; the server is not restarted.
            server.seedFile = BackendServer.defaultSeedFile()
        }
    }

    @Test
    fun `the shop's tab signs the member in to STORES, and the page's cart shows on the cart button`() {
        signIn()
        val main = start()
        click(main, "ストア")
        // single fails unless exactly one WebView has loaded a STORES address.
        val page = webViews(main).single { shadowOf(it).lastLoadedUrl?.contains("stores.example") == true }
        // The loaded address must be the multipass sign-in path with a token and a uuid query,
        // both made of hex digits and dashes; the failure message is the address itself.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.matches(Regex("https://stores\\.example/multipass/sign_in/stores-[0-9a-f-]+\\?uuid=[0-9a-f-]+")))
        assertTrue(server.requests.contains("POST /api/app/v2/stores_ec/multipass_tokens -> 200"))
        assertTrue(page.isShown)

        // the page's cart changed: the hidden shop page is read again and reports the count
        post(page, """{"messageType":"WebViewReloadRequested"}""")
        // The hidden shop fragment is found by its class's simple name used as the tag, and its
        // root view is the WebView.
        val hidden = main.supportFragmentManager.findFragmentByTag(StoresEcFragment::class.java.simpleName)!!.view as WebView
        post(hidden, """{"messageType":"UpdateBadge","badgeType":"number","badgeNumber":3}""")
        assertTrue(main.badgeDrawable.isVisible)
        assertEquals(3, main.badgeDrawable.number)
    }

    /** The member card tab, logged out; [button] opens the STORES screen of AuthActivity. */
    private fun openAuth(button: String): AuthActivity {
        val main = start()
        click(main, "会員証")
        // The domain is not cleared here, so the buttons lead to AuthActivity's STORES screens.
        click(main, button)
        return Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    @Test
    fun `the STORES login signs the member in and keeps the shop's session`() {
        val auth = openAuth("ログイン")
        type(auth, "メールアドレス", "hanako@example.com")
        type(auth, "パスワード", "stamp1234")
        click(auth, "ログイン")
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/app/v2/stores_ec/users/sign_in -> 200"))
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        // A successful login also marks the STORES session as current.
        assertFalse(Appmaker.getAuthRepository().isStoresEcLoginSessionExpired())
        // getCookie gives null when no cookie exists, hence orEmpty; the shop's session cookie
        // must be stored for the STORES domain.
        assertTrue(CookieManager.getInstance().getCookie("https://stores.example").orEmpty().contains("shop_sid"))
        // The safe call lets a missing next activity fail the equality check instead of throwing.
        assertEquals(TemplateActivity::class.java.name, shadowOf(auth).nextStartedActivity?.component?.className)
    }

    @Test
    fun `a wrong STORES password signs no one in and opens nothing`() {
        val auth = openAuth("ログイン")
        type(auth, "メールアドレス", "hanako@example.com")
        type(auth, "パスワード", "wrong-password")
        click(auth, "ログイン")
        // The backend answers 401, and nothing further is requested or opened.
        assertTrue(server.requests.contains("POST /api/app/v2/stores_ec/users/sign_in -> 401"))
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        // After the failure the STORES session counts as expired.
        assertTrue(Appmaker.getAuthRepository().isStoresEcLoginSessionExpired())
        assertEquals(null, shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun `a new STORES account is created, keeps the shop's session and opens the main screen after the notice`() {
        val auth = openAuth("新規会員登録")
        click(auth, "女性")
        type(auth, "姓", "店")
        type(auth, "名", "花")
        pickDate(auth, "生年月日", 1995, 5, 15)
        type(auth, "メールアドレス", "stores.new@example.com")
        type(auth, "パスワード", "secret99")
        click(auth, "新規会員登録")
        // The request log is the failure message so a failing run shows what was served.
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/app/v2/stores_ec/users -> 200"))
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        assertTrue(CookieManager.getInstance().getCookie("https://stores.example").orEmpty().contains("shop_sid"))
        // The main screen is started only after the notice dialog is dismissed.
        click(auth, "OK")
        assertEquals(TemplateActivity::class.java.name, shadowOf(auth).nextStartedActivity?.component?.className)
    }

    @Test
    fun `back from the store's forgotten-password page returns to the STORES login form`() {
        val auth = openAuth("ログイン")
        click(auth, "パスワードをお忘れの方はこちら")
        // The link loads the store's forgotten-password page in a WebView inside AuthActivity.
        assertTrue(webViews(auth).any { shadowOf(it).lastLoadedUrl == "https://stores.example/forgot_password" })
        // Back is sent through the dispatcher as a system back press would be.
        auth.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back leaves the activity open and returns to its login form, whose link text shows
        // again.
        assertFalse(auth.isFinishing)
        assertTrue(texts(auth).contains("パスワードをお忘れの方はこちら"))
    }
}
