/*
 * Entry composable for profile registration: collects the view model's state, runs the state side
 * effects and draws the Scaffold under login text selection colors.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

@Composable
internal fun ProfileRegisterScreen(fragment: ProfileRegisterFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on the value, so every state change cancels the running effect and starts it again.
    LaunchedEffect(uiState.value) {
        profileRegisterStateEffect(fragment, uiState)
    }

    CompositionLocalProvider(LocalTextSelectionColors provides loginTextSelectionColors()) {
        ProfileRegisterScaffold(fragment, uiState)
    }
}
