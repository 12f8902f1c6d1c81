package sc.stamp.appmaker.model.shopify

import com.tinder.StateMachine

class RegistrationStateMachine {

    class Builder {
        /**
         * Hands the callback to the machine's graph builder. The leading underscore keeps the
         * parameter apart from the builder's own onTransition function that it is passed to. The
         * library calls this callback for every transition attempt, valid or invalid.
         */
        fun build(_onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit): StateMachine<State, Event, SideEffect> {
            return StateMachine.create<State, Event, SideEffect> {
                onTransition(_onTransition)
            }
        }
    }

    // region State -------------------------------------------------------------------------------------------
    sealed class State {
        /**
         * This is the simple name of the concrete object, without the enclosing class. For
         * example, State.LineAuthenticating gives "LineAuthenticating".
         */
        val name = javaClass.simpleName

        /**
         * Each state is a singleton with no fields, so two references to the same state are always
         * equal and states can be matched by type.
         */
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
         * Follows the same rule as State.name. For example, Event.OnFormSubmitted gives
         * "OnFormSubmitted".
         */
        val name = javaClass.simpleName

        /**
         * Events carry no payload, so any data a handler needs has to come from somewhere else.
         */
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

        data object OnLineAccessTokenTaken : Event()

        data object OnLinkedLineWithoutStampsAccessToken : Event()

        data object OnLinkedLineWithStampsAccessToken : Event()

        data object OnLinkedLineFailed : Event()

        data object OnLinkedSNSWithStampsAccessTokenFailed : Event()

        data object OnLineAuthenticationCanceledOrInterrupted : Event()

        // Shopify関連
        data object OnShopifyCustomerIDTaken : Event()

        data object OnShopifyCustomerIDTakenFailed : Event()

        // Multipass関連
        data object OnStampsAccessTokenTaken : Event()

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
         * Follows the same rule as State.name. For example, SideEffect.Dismiss gives "Dismiss".
         */
        val name = javaClass.simpleName

        /**
         * Side effects carry no data either; each one only names an action to take after a
         * transition.
         */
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
