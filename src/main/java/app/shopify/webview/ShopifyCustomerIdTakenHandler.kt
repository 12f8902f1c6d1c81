/*
 * Handles the result of a customer-id check by writing the id and digest into the fragment's view
 * model and then firing the matching event on whichever state machine is active. The values are
 * always written before the transition is fired, in both branches.
 */
package app.shopify.webview

import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class ShopifyCustomerIdTakenHandler(private val fragment: ShopifyWebViewFragment) : (String?, String?, Boolean?) -> Unit {

    override fun invoke(customerId: String?, digest: String?, isCustomerIDTaken: Boolean?) {
        // Only an explicit true counts as taken. Both false and null take the failure branch,
        // which clears the stored id and digest.
        if (isCustomerIDTaken == true) {
            fragment.viewModel.customerId.value = customerId
            fragment.viewModel.digest.value = digest
            // Only the registration and login flows get an event, and any other type is ignored.
            // If the matching state machine is null, the safe call makes this a no-op, though the
            // id and digest are still stored.
            when (fragment.viewModel.currentStateMachineType()) {
                StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken)
                StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnShopifyCustomerIDTaken)
                else -> null
            }
        } else {
            // Both values are cleared, so a failed check never leaves an id or digest from an
            // earlier successful call.
            fragment.viewModel.customerId.value = null
            fragment.viewModel.digest.value = null
            when (fragment.viewModel.currentStateMachineType()) {
                StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                else -> null
            }
        }
    }
}
