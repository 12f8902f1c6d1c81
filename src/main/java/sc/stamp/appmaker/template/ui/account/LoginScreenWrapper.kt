/*
 * Places the login content in a Scaffold and passes the scaffold's padding values on to
 * LoginContent.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun LoginScreenWrapper(
    fragment: LoginFragment,
    state: State<LoginUi.UiState>
) {
    Scaffold { LoginContent(fragment, state, it) }
}
