/*
 * Collects the reset-password view model's state flow as Compose state and hands it to
 * ResetPasswordScaffold under the login screens' text-selection colors.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState

@Composable
fun ResetPasswordContentHost(
    fragment: ResetPasswordFragment,
) {
    val viewModel = fragment.viewModel
    // The State object, not its value, is passed down, so the value is read inside the Scaffold
    // content.
    val state = viewModel.state.collectAsState()
    CompositionLocalProvider(LocalTextSelectionColors provides loginTextSelectionColors()) {
        ResetPasswordScaffold(
            state = state,
            fragment = fragment,
        )
    }
}
