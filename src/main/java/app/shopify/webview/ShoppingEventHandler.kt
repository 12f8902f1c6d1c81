package app.shopify.webview

import com.tinder.StateMachine
import logging.ErrorLogger
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine

/**
 * Carries out the shopping machine's side effects through [viewModel]; transitions that the
 * machine refused are only logged.
 */
class ShoppingEventHandler(
    private val viewModel: ShopifyWebViewViewModel,
) : (StateMachine.Transition<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>) -> Unit {
    override fun invoke(
        transition: StateMachine.Transition<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>,
    ) {
        ErrorLogger.d("shopping: $transition")
        (transition as? StateMachine.Transition.Valid)?.sideEffect?.let { viewModel.onShoppingSideEffect(it) }
    }
}
