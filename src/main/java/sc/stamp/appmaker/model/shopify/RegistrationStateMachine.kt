/*
 * Models a web shop's sign-up screen as a finite state machine built on the Tinder StateMachine
 * library, along with the states, events and side effects it moves between. Builder.build creates
 * a fresh machine that starts at Registration. The caller feeds it events as pages load or as
 * calls finish. Each valid transition may carry a side effect that the caller must run from the
 * listener. The outcome of that work comes back as further events, which the target state lists,
 * such as OnShopifyCustomerIDTaken after ObtainShopifyCustomerID. An event the current state does
 * not list leaves the state unchanged.
 */
package sc.stamp.appmaker.model.shopify

import com.tinder.StateMachine

/**
 * Holds no state of its own; it only groups Builder with the State, Event and SideEffect
 * hierarchies the graph is written in.
 */
class RegistrationStateMachine {

    class Builder {
        /**
         * The listener is the only outlet, since a valid transition's side effect arrives inside
         * its Transition, so whoever builds the machine must act on it there. Each call returns a
         * new machine, so two screens never share a current state.
         */
        fun build(_onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit): StateMachine<State, Event, SideEffect> {
            return StateMachine.create<State, Event, SideEffect> {
                initialState(State.Registration)
                // The sign-up page: its form, the Socialplus page, or the LINE sign-in
                state<State.Registration> {
                    // Reloading the page is a valid self-transition with no side effect, so the
                    // listener still hears of it while the state stays Registration.
                    on<Event.OnRegistrationPageWillBeShown> { transitionTo(State.Registration) }
                    on<Event.OnFormSubmitted> { transitionTo(State.RegistrationFormSubmitted) }
                    on<Event.OnSocialplusRegistrationPageWillBeShown> { transitionTo(State.SocialplusRegistration) }
                    on<Event.OnCaptchaWillBeShown> { transitionTo(State.CaptchaChallenge) }
                    on<Event.OnLineSdkWillBeRun> { transitionTo(State.LineAuthenticating, SideEffect.RunLineSdk) }
                    // the login machine hands over after the LINE sign-in
                    on<Event.OnLineAccessTokenTaken> {
                        transitionTo(State.LineAuthenticationCompleted, SideEffect.LinkLineAccessTokenToStamps)
                    }
                    on<Event.OnLoginPageWillBeShown> {
                        // Login and checkout pages hand control to another machine, and the states
                        // reached here declare no events, so this machine ignores all later input.
                        transitionTo(State.LoginStateMachineRunning, SideEffect.RunLoginStateMachine)
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
                    }
                    on<Event.OnTopPageWillBeShown> { transitionTo(State.RegistrationCancelled, SideEffect.Dismiss) }
                }
                // Only the submit and leaving for the top page are handled here; a LINE, captcha
                // or login event in this state changes nothing.
                state<State.SocialplusRegistration> {
                    on<Event.OnSocialplusRegistrationFormSubmitted> { transitionTo(State.SocialplusRegistrationFormSubmitted) }
                    on<Event.OnTopPageWillBeShown> { transitionTo(State.RegistrationCancelled, SideEffect.Dismiss) }
                }
                // The shop created its customer; the app's member follows with the customer's ID
                state<State.RegistrationFormSubmitted> {
                    // A submit that leads back to the form page returns to Registration, so the
                    // user can fill it in again.
                    on<Event.OnRegistrationPageWillBeShown> { transitionTo(State.Registration) }
                    on<Event.OnCaptchaWillBeShown> { transitionTo(State.CaptchaChallenge) }
                    on<Event.OnAccountPageShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                    on<Event.OnTopPageWillBeShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                    on<Event.OnRegistrationCompletePageShown> {
                        transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID)
                    }
                }
                state<State.SocialplusRegistrationFormSubmitted> {
                    // Mirrors RegistrationFormSubmitted for the Socialplus form, but a captcha
                    // event after this submit is not handled.
                    on<Event.OnSocialplusRegistrationPageWillBeShown> { transitionTo(State.SocialplusRegistration) }
                    on<Event.OnAccountPageShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                    on<Event.OnTopPageWillBeShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                    on<Event.OnRegistrationCompletePageShown> {
                        transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID)
                    }
                }
                // A solved captcha leads on like a form submit; here only the account and top
                // pages complete the registration, while the registration-complete page is
                // ignored.
                state<State.CaptchaChallenge> {
                    on<Event.OnRegistrationPageWillBeShown> { transitionTo(State.Registration) }
                    on<Event.OnFormSubmitted> { transitionTo(State.RegistrationFormSubmitted) }
                    on<Event.OnAccountPageShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                    on<Event.OnTopPageWillBeShown> { transitionTo(State.RegistrationCompleted, SideEffect.ObtainShopifyCustomerID) }
                }
                state<State.RegistrationCompleted> {
                    // This self-transition keeps the state at RegistrationCompleted so that the
                    // stamps token outcomes below are still accepted after RegisterStamps runs.
                    // Trace: OnShopifyCustomerIDTaken gives RegisterStamps, then
                    // OnStampsAccessTokenTaken ends in WebSessionEstablished with Dismiss.
                    on<Event.OnShopifyCustomerIDTaken> { transitionTo(State.RegistrationCompleted, SideEffect.RegisterStamps) }
                    on<Event.OnShopifyCustomerIDTakenFailed> { transitionTo(State.RegistrationCancelled, SideEffect.PromoteLogin) }
                    on<Event.OnStampsAccessTokenTaken> { transitionTo(State.WebSessionEstablished, SideEffect.Dismiss) }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachine)
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> { transitionTo(State.RegistrationCancelled, SideEffect.PromoteLogin) }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        // With shopping pending, success and failure of the stamps token both hand
                        // over to the shopping machine, so a failed token does not stop the
                        // purchase.
                        transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachine)
                    }
                }
                // LINE: the access token is linked to the app's member, or a member is made for it
                state<State.LineAuthenticating> {
                    // Reached after RunLineSdk. The same token event also arrives directly in
                    // Registration on the hand-over from the login machine, and both lead to the
                    // same linking step.
                    on<Event.OnLineAccessTokenTaken> {
                        transitionTo(State.LineAuthenticationCompleted, SideEffect.LinkLineAccessTokenToStamps)
                    }
                    on<Event.OnLineAuthenticationCanceledOrInterrupted> { transitionTo(State.Registration) }
                }
                state<State.LineAuthenticationCompleted> {
                    // With a stamps token the member already exists and the multipass sign-in
                    // follows. Without one, CreateSnsUser makes the member first, and
                    // SNSRegistrationSubmitted then waits for this same success event.
                    on<Event.OnLinkedLineWithStampsAccessToken> { transitionTo(State.AssociatedWithSNS, SideEffect.MultipassLogin) }
                    on<Event.OnLinkedLineWithoutStampsAccessToken> {
                        transitionTo(State.SNSRegistrationSubmitted, SideEffect.CreateSnsUser)
                    }
                    on<Event.OnLinkedLineFailed> { transitionTo(State.Registration, SideEffect.PromoteLogin) }
                }
                state<State.SNSRegistrationSubmitted> {
                    // Failures on the LINE path return to Registration rather than
                    // RegistrationCancelled, so the sign-up page stays in use while PromoteLogin
                    // runs.
                    on<Event.OnLinkedLineWithStampsAccessToken> { transitionTo(State.AssociatedWithSNS, SideEffect.MultipassLogin) }
                    on<Event.OnLinkedSNSWithStampsAccessTokenFailed> { transitionTo(State.Registration, SideEffect.PromoteLogin) }
                }
                // The shop signs in with a multipass token of the member
                state<State.AssociatedWithSNS> {
                    // Both multipass failure events, here and in the next state, end in
                    // SessionRefused with PromoteLogin, an ending state that accepts no event.
                    on<Event.OnMultipassTokenTaken> { transitionTo(State.MultipassTokenObtained, SideEffect.FetchMultipassToken) }
                    on<Event.OnMultipassTokenFailed> { transitionTo(State.SessionRefused, SideEffect.PromoteLogin) }
                }
                state<State.MultipassTokenObtained> {
                    // Full LINE trace: OnLineSdkWillBeRun (RunLineSdk), OnLineAccessTokenTaken
                    // (LinkLineAccessTokenToStamps), OnLinkedLineWithStampsAccessToken
                    // (MultipassLogin), OnMultipassTokenTaken (FetchMultipassToken), then this
                    // event ends in RegistrationCompletedWithSNS with Dismiss.
                    on<Event.OnMultipassLoginSucceeded> { transitionTo(State.RegistrationCompletedWithSNS, SideEffect.Dismiss) }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        // With shopping pending, the shopping machine is run instead of dismissing
                        // the screen.
                        transitionTo(State.LoggedInWebWithShopping, SideEffect.RunShoppingStateMachine)
                    }
                    on<Event.OnMultipassLoginFailed> { transitionTo(State.SessionRefused, SideEffect.PromoteLogin) }
                }
                // Another machine runs from here on, or the registration is over
                state<State.LoginStateMachineRunning> {}
                // Ending states are declared with no events so the machine can enter them; any
                // event sent afterwards matches no edge, so the state never changes again.
                state<State.ShoppingStateMachineRunning> {}
                state<State.LoggedInWebWithShopping> {}
                state<State.WebSessionEstablished> {}
                state<State.RegistrationCompletedWithSNS> {}
                state<State.RegistrationCancelled> {}
                state<State.SessionRefused> {}
                // Registered once for the whole graph, it sees every event passed to the machine,
                // including ones the current state ignores; those arrive as invalid transitions
                // with no side effect.
                onTransition(_onTransition)
            }
        }
    }

    // region State -------------------------------------------------------------------------------------------
    sealed class State {
        /**
         * Read from the runtime class at construction, so each object's name is its own simple
         * class name, for example "Registration"; renaming an object changes this string.
         */
        val name = javaClass.simpleName

        data object LoginStateMachineRunning : State()

        data object ShoppingStateMachineWillBeRun : State()

        data object LineAuthenticating : State()

        data object LineAuthenticationCompleted : State()

        data object SNSRegistrationSubmitted : State()

        data object AssociatedWithSNS : State()

        data object MultipassTokenObtained : State()

        data object MultipassLoginCompleted : State()

        data object SessionRefused : State()

        data object LoggedInWeb : State()

        data object ShoppingStateMachineRunning : State()

        data object LoggedInWebWithShopping : State()

        data object CaptchaChallenge : State()

        data object Registration : State()

        data object SocialplusRegistration : State()

        data object SocialplusRegistrationFormSubmitted : State()

        data object RegistrationFormSubmitted : State()

        data object RegistrationCancelled : State()

        data object RegistrationCompleted : State()

        data object RegistrationCompletedWithSNS : State()

        data object WebSessionEstablished : State()
    }

    // endregion

    // region Event -------------------------------------------------------------------------------------------
    sealed class Event {
        /**
         * Uses the same scheme as State, so OnFormSubmitted's name is "OnFormSubmitted".
         */
        val name = javaClass.simpleName

        data object OnRegistrationPageWillBeShown : Event()

        data object OnSNSLoginPageWillBeShown : Event()

        data object OnFormSubmitted : Event()

        data object OnSocialplusRegistrationFormSubmitted : Event()

        data object OnSocialplusRegistrationPageWillBeShown : Event()

        data object OnLoginPageWillBeShown : Event()

        data object OnAccountPageShown : Event()

        data object OnRegistrationCompletePageShown : Event()

        data object OnCaptchaWillBeShown : Event()

        data object OnCheckoutsPageWillBeShown : Event()

        data object OnTopPageWillBeShown : Event()

        // Line関連
        data object OnLineSdkWillBeRun : Event()

        /**
         * Handled in both Registration and LineAuthenticating, always leading to
         * LineAuthenticationCompleted.
         */
        data object OnLineAccessTokenTaken : Event()

        data object OnLinkedLineWithoutStampsAccessToken : Event()

        data object OnLinkedLineWithStampsAccessToken : Event()

        data object OnLinkedLineFailed : Event()

        /**
         * Handled only in SNSRegistrationSubmitted, that is, after CreateSnsUser has run.
         */
        data object OnLinkedSNSWithStampsAccessTokenFailed : Event()

        /**
         * Handled only in LineAuthenticating; it returns to Registration with no side effect.
         */
        data object OnLineAuthenticationCanceledOrInterrupted : Event()

        // Shopify関連
        data object OnShopifyCustomerIDTaken : Event()

        /**
         * Ends the flow in RegistrationCancelled with PromoteLogin, the same outcome as a failed
         * stamps token without shopping.
         */
        data object OnShopifyCustomerIDTakenFailed : Event()

        // Multipass関連
        data object OnStampsAccessTokenTaken : Event()

        /**
         * The WithShopping variants differ from the plain ones only in where they lead: the
         * shopping machine instead of WebSessionEstablished or RegistrationCancelled.
         */
        data object OnStampsAccessTokenTakenWithShopping : Event()

        data object OnStampsAccessTokenTakenFailed : Event()

        data object OnStampsAccessTokenTakenFailedWithShopping : Event()

        data object OnMultipassTokenTaken : Event()

        data object OnMultipassTokenFailed : Event()

        data object OnMultipassLoginSucceeded : Event()

        data object OnMultipassLoginSucceededWithShopping : Event()

        data object OnMultipassLoginFailed : Event()

    }

    // endregion

    // region SideEffect  -------------------------------------------------------------------------------------------
    sealed class SideEffect {
        /**
         * Uses the same scheme as State; the listener can tell side effects apart by type or by
         * this name.
         */
        val name = javaClass.simpleName

        data object RunLoginStateMachine : SideEffect()

        data object RunShoppingStateMachine : SideEffect()

        data object RunShoppingStateMachineAndLoadCheckoutsUrl : SideEffect()

        data object RunLineSdk : SideEffect()

        data object ObtainShopifyCustomerID : SideEffect()

        data object RegisterStamps : SideEffect()

        data object FetchMultipassToken : SideEffect()

        data object MultipassLogin : SideEffect()

        data object LinkLineAccessTokenToStamps : SideEffect()

        data object CreateSnsUser : SideEffect()

        data object PromoteLogin : SideEffect()

        data object Dismiss : SideEffect()

        data object Restart : SideEffect()
    }
}
// endregion
