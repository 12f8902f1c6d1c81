/*
 * Runs the Multipass token request in the view model's scope, keeping isFetchingAccessToken true
 * while it waits. Success or failure then becomes the matching event on the registration or login
 * state machine, whichever currentStateMachineType selects.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType

/**
 * Fetches a Shopify Multipass token for the given email and passes the result
 * on to the active state machine.
 */
fun ShopifyWebViewViewModel.fetchMultipassTokenForStateMachine(email: String) {
    viewModelScope.launch {
        isFetchingAccessToken.value = true
        val multipassTokenResult = shopifyUserRepository.createMultipassToken(email)
        // The token is stored before the transition, so it is already set when the machine handles
        // OnMultipassTokenTaken; other machine types get no event.
        multipassTokenResult.getOrNull()?.let { result ->
            multipassToken.value = result.token
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnMultipassTokenTaken
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnMultipassTokenTaken
                )

                else -> null
            }
        }
        // A Result is either a success or a failure, so at most one of these two blocks sends an
        // event.
        multipassTokenResult.exceptionOrNull()?.let {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnMultipassTokenFailed
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnMultipassTokenFailed
                )

                else -> null
            }
        }
        // Cleared after both branches, so the flag drops whether or not a token was obtained.
        isFetchingAccessToken.value = false
    }
}
