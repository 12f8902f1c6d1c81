package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer

@Composable
private fun ProfileRegisterScreen(fragment: ProfileRegisterFragment) {
    val viewModel = fragment.viewModel.value
    val uiState = viewModel.uiState.collectAsState()

    // The effect is keyed on the state value, so every state change cancels the previous run and
    // starts a new one.
    LaunchedEffect(uiState.value) {
        profileRegisterStateEffect(fragment, uiState)
    }

    CompositionLocalProvider(f0.j0_2.a_5 provides lf.i0_2.l(currentComposer)) {
        ProfileRegisterScaffold(fragment, uiState)
    }
}
