package sc.stamp.appmaker.model.shopify

import com.tinder.StateMachine

/**
 * The Shopify web view while the member shops. Opening the shop's sign-in or sign-up page hands
 * over to the login or registration machine; a LINE sign-in from the shop links LINE and reloads.
 */
class ShoppingStateMachine {

    sealed class State {
        /**
         * The simple name of the concrete object, as "Shopping".
         */
        val name: String = javaClass.simpleName

        data object Shopping : State()

        data object Checkouts : State()

        data object LineAuthenticating : State()

        data object LoginStateMachineRunning : State()

        data object RegistrationStateMachineRunning : State()
    }

    sealed class Event {
        val name: String = javaClass.simpleName

        data object OnCheckoutsShown : Event()

        data object OnLoginPageWillBeShown : Event()

        data object OnRegistrationPageWillBeShown : Event()

        data object OnLogoutClicked : Event()

        data object OnLineSdkWillBeRun : Event()

        data object OnLinkedLineSucceeded : Event()

        data object OnLinkedLineFailed : Event()
    }

    sealed class SideEffect {
        val name: String = javaClass.simpleName

        data object RunLoginStateMachine : SideEffect()

        data object RunRegistrationStateMachine : SideEffect()

        data object RunLineSdk : SideEffect()

        /** reloads the page, now signed in */
        data object Reload : SideEffect()

        data object PromoteLogin : SideEffect()

        /** ends the app's session along with the shop's */
        data object Logout : SideEffect()
    }

    class Builder {
        /**
         * Builds a new machine that starts in Shopping. The listener gets every transition attempt,
         * Valid or Invalid; running the side effects is left to it.
         */
        fun build(_onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit): StateMachine<State, Event, SideEffect> =
            StateMachine.create {
                initialState(State.Shopping)
                // The checkout pages take the same events as the rest of the shop.
                state(StateMachine.Matcher.any<State, State>().where { this is State.Shopping || this is State.Checkouts }) {
                    on<Event.OnCheckoutsShown> { transitionTo(State.Checkouts) }
                    on<Event.OnLoginPageWillBeShown> {
                        transitionTo(State.LoginStateMachineRunning, SideEffect.RunLoginStateMachine)
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        transitionTo(State.RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine)
                    }
                    on<Event.OnLineSdkWillBeRun> { transitionTo(State.LineAuthenticating, SideEffect.RunLineSdk) }
                    on<Event.OnLogoutClicked> { transitionTo(State.Shopping, SideEffect.Logout) }
                }
                state<State.LineAuthenticating> {
                    on<Event.OnLinkedLineSucceeded> { transitionTo(State.Shopping, SideEffect.Reload) }
                    on<Event.OnLinkedLineFailed> { transitionTo(State.Shopping, SideEffect.PromoteLogin) }
                }
                // The other machine runs from here on; this one takes no more events.
                state<State.LoginStateMachineRunning> {
                }
                state<State.RegistrationStateMachineRunning> {
                }
                onTransition {
                    _onTransition(it)
                }
            }
    }
}
