package app.shopify.webview

import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Has a function type so it can be handed to loadSessionWebView as its callback.
 */
class ShopifyCustomerIdTakenHandler(private val fragment: ShopifyWebViewFragment) : (String, String, Boolean?) -> Unit {

    override fun invoke(customerId: String, phone: String, isCustomerIDTaken: Boolean?) {
        // Only an explicit true counts as taken. Both false and null take the failure branch,
        // which clears the stored id and phone.
        if (isCustomerIDTaken == true) {
            fragment.viewModel.customerId.j(customerId)
            fragment.viewModel.phone.j(phone)
            // Other state machine types send no event. A missing state machine is skipped by the
            // safe call.
            when (fragment.viewModel.stateMachineType()) {
                StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.c(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken)
                StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.c(LoginStateMachine.Event.OnShopifyCustomerIDTaken)
                else -> null
            }
        } else {
            fragment.viewModel.customerId.k(null)
            fragment.viewModel.phone.k(null)
            when (fragment.viewModel.stateMachineType()) {
                StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.c(RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.c(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                else -> null
            }
        }
    }
}
