package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import f0.j0_2
import lf.i0_2

@Composable
internal fun CreateAccountContentHost(
    fragment: CreateAccountFragment
) {
    // Read here, outside the provider block, so CreateAccountContent receives this context.
    val context = LocalContext.current
    val uiState = fragment.viewModel.inputRegisterUiState.collectAsState()

    // Keyed on the state value, so each new state cancels any running effect and starts it again
    // with the latest state.
    LaunchedEffect(uiState.value) {
        sc.stamp.appmaker.template.ui.account.CreateAccountStateEffect(uiState)
    }
    // Only the subtree below sees this provided value.
    CompositionLocalProvider(
        j0_2.a_5 provides i0_2.l(),
    ) {
        CreateAccountContent(
            uiState = uiState,
            fragment = fragment,
            context = context
        )
    }
}
