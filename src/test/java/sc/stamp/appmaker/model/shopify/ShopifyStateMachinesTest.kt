/*
 * Drives the registration, login and shopping state machines through event sequences. It checks
 * the state each machine ends in and the side effects its valid transitions emit, in order. Each
 * machine is built by its Builder from a transition listener, which run uses to collect effects. A
 * valid transition without an effect adds null, and an event the current state ignores adds
 * nothing. Hand-offs between machines appear only as effects such as RunLoginStateMachine or
 * RunShoppingStateMachine, since no machine here starts another.
 */
package sc.stamp.appmaker.model.shopify

import com.tinder.StateMachine
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The Shopify web view's machines, fed the events that the pages and the app send: where each
 * ends and what it asks the app to do.
 */
class ShopifyStateMachinesTest {

    /**
     * Takes a Builder's build reference, which needs the listener, then builds the machine, fires
     * the events in order and returns the final state with the effect list. For example, five
     * valid events of which two emit nothing give a list of five with two nulls.
     */
    private fun <S : Any, E : Any, F : Any> run(machine: (((StateMachine.Transition<S, E, F>) -> Unit) -> StateMachine<S, E, F>), vararg events: E): Pair<S, List<F?>> {
        val effects = mutableListOf<F?>()
        // Only Valid transitions are recorded. An event the state does not handle yields an
        // Invalid transition and leaves no entry, so the list can be shorter than the events.
        val stateMachine = machine { (it as? StateMachine.Transition.Valid)?.let { valid -> effects += valid.sideEffect } }
        events.forEach { stateMachine.transition(it) }
        // The state is read after the last event, so it reflects the whole sequence.
        return stateMachine.state to effects
    }

    @Test
    fun `the sign-up form leads to the customer's ID, the app's member and the end`() {
        // The two page events move the machine without an effect. Each value taken after that asks
        // for the next step: the customer ID, the app's registration, then dismissal.
        val (state, effects) = run(
            RegistrationStateMachine.Builder()::build,
            RegistrationStateMachine.Event.OnRegistrationPageWillBeShown,
            RegistrationStateMachine.Event.OnFormSubmitted,
            RegistrationStateMachine.Event.OnAccountPageShown,
            RegistrationStateMachine.Event.OnShopifyCustomerIDTaken,
            RegistrationStateMachine.Event.OnStampsAccessTokenTaken,
        )
        // After the stamps token the machine rests in WebSessionEstablished.
        assertEquals(RegistrationStateMachine.State.WebSessionEstablished, state)
        assertEquals(
            listOf(
                null, null,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID,
                RegistrationStateMachine.SideEffect.RegisterStamps,
                RegistrationStateMachine.SideEffect.Dismiss,
            ),
            effects,
        )
    }

    @Test
    fun `a sign-up whose customer can't be read asks to sign in, and shopping goes on after it`() {
        // Only the last effect is checked, so what the earlier transitions emit is left open.
        assertEquals(
            RegistrationStateMachine.SideEffect.PromoteLogin,
            run(
                RegistrationStateMachine.Builder()::build,
                RegistrationStateMachine.Event.OnFormSubmitted,
                RegistrationStateMachine.Event.OnTopPageWillBeShown,
                RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed,
            ).second.last(),
        )
        // A token taken while shopping hands back to the shopping machine instead of dismissing.
        assertEquals(
            RegistrationStateMachine.SideEffect.RunShoppingStateMachine,
            run(
                RegistrationStateMachine.Builder()::build,
                RegistrationStateMachine.Event.OnFormSubmitted,
                RegistrationStateMachine.Event.OnAccountPageShown,
                RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping,
            ).second.last(),
        )
    }

    @Test
    fun `LINE's token is linked, a LINE member without an account registers, then the shop signs in by multipass`() {
        // The LINE events are accepted straight from the initial state, with no page event first.
        val (state, effects) = run(
            RegistrationStateMachine.Builder()::build,
            RegistrationStateMachine.Event.OnLineAccessTokenTaken,
            RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken,
            RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken,
            RegistrationStateMachine.Event.OnMultipassTokenTaken,
            RegistrationStateMachine.Event.OnMultipassLoginSucceeded,
        )
        assertEquals(RegistrationStateMachine.State.RegistrationCompletedWithSNS, state)
        // Each event maps to one effect in turn. The token taken asks to link it, a link without
        // an account creates the SNS user, and a link with one asks for MultipassLogin. The
        // multipass token asks FetchMultipassToken, and success dismisses.
        assertEquals(
            listOf(
                RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps,
                RegistrationStateMachine.SideEffect.CreateSnsUser,
                RegistrationStateMachine.SideEffect.MultipassLogin,
                RegistrationStateMachine.SideEffect.FetchMultipassToken,
                RegistrationStateMachine.SideEffect.Dismiss,
            ),
            effects,
        )
    }

    @Test
    fun `a refused link or multipass sign-in asks to sign in another way`() {
        // A refused link asks for PromoteLogin and leaves the machine in Registration.
        assertEquals(
            RegistrationStateMachine.State.Registration to listOf(
                RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps,
                RegistrationStateMachine.SideEffect.PromoteLogin,
            ),
            run(
                RegistrationStateMachine.Builder()::build,
                RegistrationStateMachine.Event.OnLineAccessTokenTaken,
                RegistrationStateMachine.Event.OnLinkedLineFailed,
            ),
        )
        // The login machine answers the same refusal with a different effect,
        // PromoteLoginByAnotherWay.
        assertEquals(
            LoginStateMachine.SideEffect.PromoteLoginByAnotherWay,
            run(
                LoginStateMachine.Builder()::build,
                LoginStateMachine.Event.OnLoginPageWillBeShown,
                LoginStateMachine.Event.OnLinkedLineFailed,
            ).second.last(),
        )
    }

    @Test
    fun `the shop's sign-in page, from a checkout page too, hands over to the login machine, whose form and top page end it, and whose sign-in page after the SNS one runs LINE again`() {
        // Opening checkout emits nothing. The later sign-in page starts the login machine, and the
        // second checkout page adds no entry and leaves the state unchanged, so this machine
        // ignores it while the login machine runs.
        assertEquals(
            ShoppingStateMachine.State.LoginStateMachineRunning to listOf(null, ShoppingStateMachine.SideEffect.RunLoginStateMachine),
            run(
                ShoppingStateMachine.Builder()::build,
                ShoppingStateMachine.Event.OnCheckoutsShown,
                ShoppingStateMachine.Event.OnLoginPageWillBeShown,
                ShoppingStateMachine.Event.OnCheckoutsShown,
            ),
        )
        // A top page after a submitted form dismisses, and the machine rests in Login.
        assertEquals(
            LoginStateMachine.State.Login to listOf(null, LoginStateMachine.SideEffect.Dismiss),
            run(LoginStateMachine.Builder()::build, LoginStateMachine.Event.OnFormSubmitted, LoginStateMachine.Event.OnTopPageWillBeShown),
        )
        // A sign-in page seen after the SNS page runs the LINE SDK instead of showing the form.
        assertEquals(
            LoginStateMachine.State.LineAuthenticating to listOf(null, LoginStateMachine.SideEffect.RunLineSdk),
            run(LoginStateMachine.Builder()::build, LoginStateMachine.Event.OnSNSLoginPageWillBeShown, LoginStateMachine.Event.OnLoginPageWillBeShown),
        )
    }

    @Test
    fun `a signed-in member's token signs the shop in by multipass and shopping goes on`() {
        // As in registration, the taken token asks FetchMultipassToken. Success here hands back to
        // shopping instead of dismissing.
        assertEquals(
            LoginStateMachine.State.LoggedInWeb to listOf(
                LoginStateMachine.SideEffect.FetchMultipassToken,
                LoginStateMachine.SideEffect.RunShoppingStateMachine,
            ),
            run(LoginStateMachine.Builder()::build, LoginStateMachine.Event.OnMultipassTokenTaken, LoginStateMachine.Event.OnMultipassLoginSucceeded),
        )
        // Linking LINE from the shopping machine ends in Shopping with a reload of the page.
        assertEquals(
            ShoppingStateMachine.State.Shopping to listOf(
                ShoppingStateMachine.SideEffect.RunLineSdk,
                ShoppingStateMachine.SideEffect.Reload,
            ),
            run(ShoppingStateMachine.Builder()::build, ShoppingStateMachine.Event.OnLineSdkWillBeRun, ShoppingStateMachine.Event.OnLinkedLineSucceeded),
        )
    }
}
