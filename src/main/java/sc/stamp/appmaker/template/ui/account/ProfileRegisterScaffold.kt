/*
 * Wraps the profile registration body in a Scaffold, passing its padding on together with the
 * fragment's view model and the shared state.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ProfileRegisterScaffold(
    fragment: ProfileRegisterFragment,
    uiState: State<AccountRegisterScreen.UiState>
) {
    Scaffold { padding: PaddingValues ->
        ProfileRegisterBodyContent(padding, uiState, fragment.viewModel, fragment)
    }
}
