/*
 * Sets the shop domains, builds ShopifyWebViewViewModel from the app's repositories, and drives
 * its shopping and registration state machines with the events that the shop's pages would send. A
 * sign-up passes from the shopping machine to the registration machine. The form fields and the
 * customer id and digest are written into the view model's LiveData before the events that follow
 * them. Outcomes are read as ConsumableEvent LiveData, and sign-in state through the auth
 * repository.
 */
package app.shopify.webview

import app.JobTest
import android.os.Looper
import androidx.lifecycle.LiveData
import app.core2.Appmaker
import app.support.ConsumableEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType

/**
 * The Shopify web view's view model against the backend stand-in: what the pages' events make the
 * app do with the member's account, and the multipass sign-in's URL.
 */
class ShopifyWebViewViewModelTest : JobTest() {

    private lateinit var viewModel: ShopifyWebViewViewModel

    @Before
    fun setUp() {
        // The multipass URLs asserted below use the custom domain set here.
        Appmaker.getTemplateAppMetaRepository().apply {
            shopifyShopDomain = "shop.example"
            shopifyCustomDomain = "store.example"
        }
        val repositories = Appmaker.getRepositoryFactory()
        viewModel = ShopifyWebViewViewModel(
            repositories.authRepository(),
            repositories.shopifyUserRepository(),
            repositories.socialPlusRepository(),
            repositories.userRepository(),
            repositories.cartBadgeRepository,
        )
    }

    /** Runs the main looper until [live] holds an event (the calls go to the stand-in). */
    private fun <T> await(live: LiveData<ConsumableEvent<T>>): T {
        // Gives up after 500 rounds of idling plus a 10 ms sleep, about five seconds. The content
        // is returned without marking the event handled.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it.content }
            Thread.sleep(10)
        }
        throw AssertionError("no event")
    }

    private fun startRegistration() {
        // The registration page event hands control from the shopping machine to the registration
        // machine, and the rest of a sign-up drives that machine.
        viewModel.shoppingStateMachine!!.transition(ShoppingStateMachine.Event.OnRegistrationPageWillBeShown)
        assertEquals(StateMachineType.REGISTRATION, viewModel.currentStateMachineType())
    }

    @Test
    fun `a sign-up on the shop makes the app's member with the form's profile, then the screen closes`() {
        startRegistration()
        // The profile is filled in before OnFormSubmitted. The member created later carries the
        // first name and gender given here.
        viewModel.lastNameLiveData.value = "鈴木"
        viewModel.firstNameLiveData.value = "一郎"
        viewModel.birthdayLiveData.value = "1992-03-04"
        viewModel.genderLiveData.value = "male"
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnFormSubmitted)
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnAccountPageShown)
        // Reaching the account page asks the page for its customer id, and the test waits for that
        // request before supplying the id.
        await(viewModel.obtainCustomerIdEvent)

        // what the session page's script reported
        viewModel.customerId.value = "7001"
        viewModel.digest.value = "d-7001"
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken)
        await(viewModel.onShoppingSignedIn)

        val user = viewModel.stampsUser.value!!
        assertEquals("一郎", user.firstName)
        assertEquals(Gender.MALE, user.gender)
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        // closeEvent is awaited only after the token-taken callback.
        viewModel.onStampsAccessTokenTaken()
        await(viewModel.closeEvent)
    }

    @Test
    fun `a sign-up whose customer the page didn't report asks to sign in, and no member is made`() {
        startRegistration()
        // This time the form leads to the top page instead of the account page, and no customer id
        // is set. The id-taken event then ends in promoteLoginEvent.
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnFormSubmitted)
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnTopPageWillBeShown)
        viewModel.registrationStateMachine!!.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken)
        await(viewModel.promoteLoginEvent)
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
    }

    @Test
    fun `a signed-in member's shop opens through a multipass URL on the custom domain, without a session as it is`() {
        // While signed out, loginWithMultipass sends the given URL back unchanged.
        viewModel.loginWithMultipass("https://store.example/cart")
        assertEquals("https://store.example/cart", await(viewModel.onMessage))

        startRegistration()
        viewModel.customerId.value = "7002"
        viewModel.digest.value = "d-7002"
        // fetchStampsAccessToken with the reported id and digest signs the member in, which the
        // multipass URL below needs.
        viewModel.fetchStampsAccessToken("7002", "d-7002", null, null, null, null, null)
        await(viewModel.onShoppingSignedIn)
        // onMessage is cleared so that the await returns the second message and not the first.
        viewModel.onMessage.value = null
        viewModel.loginWithMultipass("https://store.example/cart")
        val url = await(viewModel.onMessage)
        assertTrue(url, url.matches(Regex("https://store\\.example/account/login/multipass/mp-[0-9a-f-]+")))
        // After a multipass URL is built, isSpentTimeFromShopifyWebSessionCreated reads false,
        // just as it does right after updateShopifyWebSessionCreatedAt.
        assertFalse(Appmaker.getAuthRepository().isSpentTimeFromShopifyWebSessionCreated)
    }
}
