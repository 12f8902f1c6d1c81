/*
 * Binds the login UI to the fragment's view model: the current state value is passed down, and the
 * login, dismiss and reset callbacks call view model methods or small action objects built from
 * the fragment or the view model.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun LoginContent(fragment: LoginFragment, uiState: State<LoginUi.UiState>, padding: PaddingValues) = with(fragment.viewModel) {
    LoginUi.LoginContent(
        uiState = uiState.value,
        onRequestLogin = this::dispatchLoginRequest,
        onRequestResetPassword = ResetPasswordAction(fragment),
        onDismissSucceedDialog = this::setUiStateAsCompleted,
        onDismissErrorDialog = ResetLoadedStateAction(this),
        modifier = Modifier.padding(padding)
    )
}
