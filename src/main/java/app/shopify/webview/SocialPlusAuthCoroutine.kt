/*
 * Parses the numeric mini-app id, authenticates through socialPlusRepository, and maps the outcome
 * onto the registration or login state machine chosen by currentStateMachineType.
 * isFetchingAccessToken stays true for the run and is reset on the early return and at the end. A
 * found Stamps user, a social-plus-only user and a failure each send their own event; a success
 * with neither flag set sends nothing.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType

/**
 * Performs social-plus authentication for the given provider and certificate and passes
 * the outcome on to the active state machine.
 */
fun ShopifyWebViewViewModel.socialPlusAuthentication(
    provider: SocialPlusProvider,
    certificate: LineCertificate,
) {
    viewModelScope.launch {
        isFetchingAccessToken.value = true
        // miniAppId is a string; if it does not parse as an Int, for example "12a", the loading
        // flag is reset and the coroutine returns without calling the repository or any state
        // machine.
        val appId = Appmaker.requireAppmaker().config.miniAppId.toIntOrNull() ?: run {
            isFetchingAccessToken.value = false
            return@launch
        }
        val authResult = socialPlusRepository.authentication(
            appId,
            provider,
            certificate,
        )
        authResult.getOrNull()?.let { dataAndMetaResponse ->
            val token: Token = dataAndMetaResponse.meta
            // isUserFound is tested first, so a token with both flags true takes the Stamps path
            // and never stores socialPlusUserId.
            if (token.isUserFound) {
                when (currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                        RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken
                    )

                    StateMachineType.LOGIN -> loginStateMachine?.transition(
                        LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken
                    )

                    else -> null
                }
            } else if (token.isSocialPlusUserFound) {
                // The social-plus user id is kept in countryLiveData, which
                // SocialPlusRegisterLauncher later reads as its identifier; setting it before the
                // transition makes it available when the machine reacts.
                countryLiveData.value = token.socialPlusUserId
                when (currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                        RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken
                    )

                    StateMachineType.LOGIN -> loginStateMachine?.transition(
                        LoginStateMachine.Event.OnLinkedLineWithoutStampsAccessToken
                    )

                    else -> null
                }
            }
        }
        // A Result is either a success or a failure, so this block and the one above never both
        // run.
        authResult.exceptionOrNull()?.let {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnLinkedLineFailed
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnLinkedLineFailed
                )

                else -> null
            }
        }
        isFetchingAccessToken.value = false
    }
}
