package sc.stamp.appmaker.template.ui.account

import android.webkit.WebView
import app.JobTest
import app.home.ShopWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.template.ui.web.WebActivity

/**
 * J15: the Shopify store in the app. The cart button opens it signed in through multipass and the
 * page's cart count shows on the button; the store's login form signs the member in to the app.
 */
class ShopifyWebJobTest : JobTest() {

    @Test
    fun `the cart button opens the store signed in through multipass, and the page's cart count shows on it`() {
        signIn()
        val main = start()
        shadowOf(main).optionsMenu.performIdentifierAction(1, 0)
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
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
    fun `the login opens the store's login page, whose submitted form the app takes up`() {
        val main = start()
        click(main, "会員証")
        click(main, "ログイン")
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        val fragment = fragment<ShopifyWebViewFragment>(auth)
        val page = fragment.binding.webView
        assertEquals("https://store.example/account/login", shadowOf(page).lastLoadedUrl)

        shadowOf(page).webViewClient.onPageStarted(page, "https://store.example/account/login", null)
        post(page, """{"messageType":"FormSubmittedOnWebView","email":" hanako@example.com "}""")
        assertEquals("hanako@example.com", fragment.viewModel.emailLiveData.value)
        assertEquals(LoginStateMachine.State.LoginFormSubmitted, fragment.viewModel.loginStateMachine!!.state)
    }
}
