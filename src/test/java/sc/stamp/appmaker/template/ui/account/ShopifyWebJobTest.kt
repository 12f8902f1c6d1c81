package sc.stamp.appmaker.template.ui.account

import android.webkit.WebView
import app.JobTest
import app.core2.Appmaker
import app.home.ShopWebFragment
import app.shopify.webview.ShopifyWebViewCallbacks
import jp.co.amiyakitei_group.amiyakitei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.web.WebActivity

/**
 * J15: the Shopify store in the app. The cart button opens it signed in through multipass and the
 * page's cart count shows on the button; the store's login form is taken up and its top page closes the screen; the
 * store's registration signs the app account in with the customer that the session page's script reads; the store's
 * logout signs the app out, what the app doesn't show leaves for another app, and pulling the page reloads it.
 */
class ShopifyWebJobTest : JobTest() {

    @Test
    fun `the cart button opens the store signed in through multipass, and the page's cart count shows on it`() {
        val (main, web) = openStoreFromCart()
        val loaded = webViews(web).mapNotNull { shadowOf(it).lastLoadedUrl }
        assertTrue(loaded.toString(), loaded.any { it.matches(Regex("https://store\\.example/account/login/multipass/mp-[0-9a-f-]+")) })
        assertTrue(server.requests.contains("POST /api/app/v2/shopify/multipass_tokens -> 200"))

        // the hidden shop page of the main screen reports the cart
        val hidden = main.supportFragmentManager.findFragmentByTag(ShopWebFragment::class.java.simpleName)!!.view as WebView
        post(hidden, """{"messageType":"UpdateBadge","badgeType":"number","badgeNumber":2}""")
        assertTrue(main.badgeDrawable.isVisible)
        assertEquals(2, main.badgeDrawable.number)
    }

    @Test
    fun `the login opens the store's login page, whose submitted form the app takes up, and its top page closes the screen`() {
        val auth = openFromCardTab("ログイン")
        val fragment = fragment<ShopifyWebViewFragment>(auth)
        val page = fragment.binding.webView
        assertEquals("https://store.example/account/login", shadowOf(page).lastLoadedUrl)

        shadowOf(page).webViewClient.onPageStarted(page, "https://store.example/account/login", null)
        post(page, """{"messageType":"FormSubmittedOnWebView","email":" hanako@example.com "}""")
        assertEquals("hanako@example.com", fragment.viewModel.emailLiveData.value)
        assertEquals(LoginStateMachine.State.LoginFormSubmitted, fragment.viewModel.loginStateMachine!!.state)
        shadowOf(page).webViewClient.onPageStarted(page, "https://store.example/", null)
        settle()
        assertTrue(auth.isFinishing)
    }

    @Test
    fun `the store's logout signs the app out, a phone link leaves for the phone app, and pulling reloads the page`() {
        val web = openStoreFromCart().second
        val fragment = fragment<ShopifyWebViewFragment>(web)
        val page = fragment.binding.webView
        assertTrue(server.requests.containsAll(listOf("GET /app_builds/100/shopify/pre_loading.js -> 200", "GET /app_builds/100/shopify/post_loading.js -> 200")))

        assertTrue(follow(page, "tel:0312345678"))
        assertEquals("tel:0312345678", shadowOf(web).nextStartedActivity.dataString)
        ShopifyWebViewCallbacks(fragment).onRefresh()
        assertEquals(1, shadowOf(page).reloadInvocations)

        follow(page, "https://store.example/account/logout")
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        assertEquals("https://store.example/account/logout", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun `the store's registration signs the app account in as the customer that the session page reports`() {
        val (auth, session) = registerOnStore()
        // what the app's script returns on a shop page that shows its signed-in customer
        shadowOf(session).lastEvaluatedJavascriptCallback
            .onReceiveValue("\"{\\\"customer_id\\\":\\\"7000001\\\",\\\"digest\\\":\\\"d-7000001\\\",\\\"has_account\\\":true}\"")
        settle()
        assertTrue(server.requests.toString(), server.requests.containsAll(listOf("POST /api/app/v2/shopify/users -> 200", "PATCH /api/app/v2/user -> 200")))
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        assertTrue(auth.isFinishing)
    }

    @Test
    fun `a session page without a customer leaves the app signed out and asks the member to sign in`() {
        val (auth, session) = registerOnStore()
        shadowOf(session).lastEvaluatedJavascriptCallback.onReceiveValue("\"{\\\"has_account\\\":false}\"")
        settle()
        assertFalse(server.requests.any { it.startsWith("POST /api/app/v2/shopify/users") })
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        assertTrue(dialogTexts().toString(), dialogTexts().contains(auth.getString(R.string.dialog_message_promote_login)))
    }

    /** Signs the member in, starts the app and opens the store from the cart button. */
    private fun openStoreFromCart(): Pair<TemplateActivity, WebActivity> {
        signIn()
        val main = start()
        shadowOf(main).optionsMenu.performIdentifierAction(1, 0)
        return main to Robolectric.buildActivity(WebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    /** Starts the app and opens the store's page behind the card tab's [button]. */
    private fun openFromCardTab(button: String): AuthActivity {
        val main = start()
        click(main, "会員証")
        click(main, button)
        return Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    /** Opens the store's registration from the card tab, submits its form, and runs the app's script on the session page. */
    private fun registerOnStore(): Pair<AuthActivity, WebView> {
        val auth = openFromCardTab("新規会員登録")
        val fragment = fragment<ShopifyWebViewFragment>(auth)
        val page = fragment.binding.webView
        val client = shadowOf(page).webViewClient
        client.onPageStarted(page, "https://store.example/account/register", null)
        post(page, """{"messageType":"FormSubmittedForRegistration","lastName":"山田","firstName":"次郎","email":"jiro@example.com","birthday":"1995-05-05","gender":"MALE"}""")
        client.onPageFinished(page, "https://store.example/account")
        settle()
        val session = fragment.binding.sessionWebView
        assertEquals("https://store.example/account/register", shadowOf(session).lastLoadedUrl)
        shadowOf(session).webViewClient.onPageFinished(session, "https://store.example/account")
        settle()
        val script = auth.assets.open("shopify/production/fetch_customer_id.js").bufferedReader().readText()
        assertEquals(script, shadowOf(session).lastEvaluatedJavascript)
        return auth to session
    }
}
