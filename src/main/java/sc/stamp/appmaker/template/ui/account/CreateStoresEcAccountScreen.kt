/*
 * Entry composable for the account-creation screen: collects the view model's uiState flow as
 * Compose state, runs a collector effect keyed on the current value, and renders the host under
 * the login screens' text-selection colors.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

@Composable
fun CreateStoresEcAccountScreen(fragment: CreateStoresEcAccountFragment) {
    val context = LocalContext.current
    val state = fragment.viewModel.value.uiState.collectAsState()
    // Keyed on state.value, so each new state cancels the running collector and starts a fresh one
    // with the same State object.
    LaunchedEffect(state.value) {
        CreateStoresEcAccountStateCollector(fragment, state).collect()
    }
    CompositionLocalProvider(LocalTextSelectionColors provides loginTextSelectionColors()) {
        CreateStoresEcAccountHost(
            state = state,
            fragment = fragment,
            context = context,
        )
    }
}
