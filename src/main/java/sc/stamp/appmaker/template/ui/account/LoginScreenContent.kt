/*
 * Collects the login view model's state and hands each new value to the fragment's
 * collectLoginState. It then draws the login screen with custom text-selection colours.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

@Composable
internal fun LoginScreenContent(fragment: LoginFragment) {
    val state = fragment.viewModel.state.collectAsState()

    // The effect is keyed on the value, so a state change cancels any running call and starts a
    // new one.
    LaunchedEffect(state.value) {
        fragment.collectLoginState(state)
    }

    CompositionLocalProvider(LocalTextSelectionColors provides loginTextSelectionColors()) {
        LoginScreenWrapper(fragment, state)
    }
}
