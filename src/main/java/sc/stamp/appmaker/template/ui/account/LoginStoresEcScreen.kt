/*
 * Draws the STORES login form from the fragment's view model and reacts to two of its flows. Each
 * new login state is handed to LoginResultHandler. Once loginFinished turns true, the main screen
 * is started.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * The STORES login form: each new state is acted on by [LoginResultHandler], and once the profile
 * registration after a login is saved the main screen opens again, signed in.
 */
@Composable
internal fun LoginStoresEcScreen(fragment: LoginStoresEcFragment) {
    val viewModel = fragment.viewModelHolder.value
    val state = viewModel.uiStateFlow.collectAsState()
    val finished = viewModel.loginFinished.collectAsState()
    // Keyed on the state value, so the handler runs again only when a different value arrives; an
    // equal state does not restart it.
    LaunchedEffect(state.value) {
        LoginResultHandler(fragment, state)()
    }
    LaunchedEffect(finished.value) {
        // startWithOptionalIndex is called only after loginFinished becomes true; the initial
        // false does nothing.
        if (finished.value) TemplateActivity.NavigationLauncher.startWithOptionalIndex(fragment.requireActivity(), true)
    }
    CompositionLocalProvider(LocalTextSelectionColors provides loginTextSelectionColors()) {
        Scaffold { padding ->
            LoginUi.LoginContent(
                uiState = state.value,
                onRequestLogin = LoginSubmitAction(viewModel),
                onRequestResetPassword = OpenForgotPasswordAction(fragment),
                onDismissSucceedDialog = viewModel::resetSucceedState,
                onDismissErrorDialog = LoginCompleteAction(viewModel),
                modifier = Modifier.padding(padding),
            )
        }
    }
}
