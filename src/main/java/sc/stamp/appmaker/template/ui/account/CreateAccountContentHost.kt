/*
 * Collects the view model's state flow into Compose state, runs the state side effect as that
 * value changes, and renders the content with login text selection colors provided to all text
 * below.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun CreateAccountContentHost(
    fragment: CreateAccountFragment
) {
    val context = LocalContext.current
    val uiState = fragment.viewModel.state.collectAsState()

    // Keyed on the state value itself, so each state change cancels any effect still running and
    // starts it again with the new state.
    LaunchedEffect(uiState.value) {
        sc.stamp.appmaker.template.ui.account.CreateAccountStateEffect(fragment, uiState)
    }
    CompositionLocalProvider(
        LocalTextSelectionColors provides loginTextSelectionColors(),
    ) {
        CreateAccountScreen(
            uiState = uiState,
            fragment = fragment,
            context = context
        )
    }
}
