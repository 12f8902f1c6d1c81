package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

@Composable
fun CreateStoresEcAccountScreen(fragment: CreateStoresEcAccountFragment) {
    // The composition's context is passed down to build validation messages.
    val context = LocalContext.current
    val state = fragment.viewModel.value.uiState.collectAsState()
    // Keyed on the state value, so every new state cancels the previous run and starts the effect
    // again.
    LaunchedEffect(state.value) {
        CreateStoresEcAccountStateEffect(fragment, state)()
    }
    CompositionLocalProvider(f0.j0_2.a_5 provides lf.i0_2.l()) {
        CreateStoresEcAccountHost(
            state = state,
            fragment = fragment,
            context = context,
        )
    }
}
