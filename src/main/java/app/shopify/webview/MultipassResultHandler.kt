/*
 * Turns the result reported by the session page into an event on whichever state machine is
 * active, registration or login. A result counts as success only when hasAccount is exactly true;
 * false and null both send the failure event. On success, the fragment's mode picks the event:
 * registration and login modes send the plain success event, shopping mode sends the with-shopping
 * variant, and any other mode sends nothing. customerId and digest are accepted but not read here.
 */
package app.shopify.webview

import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

internal class MultipassResultHandler(private val fragment: ShopifyWebViewFragment) {
    fun handleMultipassResult(
        customerId: String?,
        digest: String?,
        hasAccount: Boolean?,
    ) {
        // A null hasAccount, as from an empty or unparsable script result, falls into the failure
        // branch.
        if (hasAccount == true) {
            when (fragment.getMode()) {
                WebViewMode.REGISTRATION, WebViewMode.LOGIN -> {
                    when (fragment.viewModel.currentStateMachineType()) {
                        // When the matching state machine is null, the safe call makes the
                        // transition a no-op.
                        StateMachineType.REGISTRATION -> fragment.viewModel
                            .registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassLoginSucceeded)

                        StateMachineType.LOGIN -> fragment.viewModel
                            .loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginSucceeded)

                        else -> Unit
                    }
                }

                WebViewMode.SHOPPING -> {
                    when (fragment.viewModel.currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> fragment.viewModel
                            .registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassLoginSucceededWithShopping)

                        StateMachineType.LOGIN -> fragment.viewModel
                            .loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginSucceededWithShopping)

                        else -> Unit
                    }
                }

                else -> {}
            }
        } else {
            // Failure is reported whatever the fragment's mode is.
            when (fragment.viewModel.currentStateMachineType()) {
                StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnMultipassLoginFailed,
                )

                StateMachineType.LOGIN -> fragment.viewModel
                    .loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginFailed)

                else -> Unit
            }
        }
    }
}
