package app.meltezo

import kotlin.jvm.internal.FunctionReference

/** Bound reference on the view model: republishes the current screen as loaded. */
class ScreenStateUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Runs on the view model bound as the receiver.
     */
    override fun invoke() {
        val viewModel = boundReceiver as MelteZoViewModel
        // With no screen loaded yet this does nothing, leaving the init or network-error state
        // untouched.
        val screen = viewModel.screenState.value.screen ?: return
        viewModel.state.value = MelteZo.UiState.LoadedState(screen)
    }
}
