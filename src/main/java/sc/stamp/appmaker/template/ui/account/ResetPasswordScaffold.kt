/*
 * Places the reset-password content in a Material Scaffold, reading state.value inside the content
 * lambda and applying the Scaffold's inner padding as the content's modifier.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.template.ui.account.ForgetPasswordScreen.ForgetPasswordUiState

@Composable
fun ResetPasswordScaffold(
    state: State<ForgetPasswordUiState>,
    fragment: ResetPasswordFragment,
) {
    Scaffold { innerPadding: PaddingValues ->
        ResetPasswordContent(
            state = state.value,
            fragment = fragment,
            modifier = Modifier.padding(innerPadding),
        )
    }
}
