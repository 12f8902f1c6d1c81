package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun LoginContent(fragment: LoginFragment, uiState: State<LoginScreen.UiState>, padding: PaddingValues) = with(fragment.viewModelHolder.value) {
    LoginScreen.renderState(
        uiState = uiState.value,
        dispatchLoginRequest = this::dispatchLoginRequest,
        openResetPassword = fragment::openResetPassword,
        setUiStateAsCompleted = this::setUiStateAsCompleted,
        resetUiStateAsLoaded = ResetLoadedStateAction(this),
        modifier = Modifier.padding(padding)
    )
}
