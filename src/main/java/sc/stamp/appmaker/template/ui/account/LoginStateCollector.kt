package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.TemplateActivity

private suspend fun LoginFragment.collectLoginState(uiState: State<LoginScreen.UiState>) {
    when (val value = uiState.value) {
        is LoginScreen.UiState.Loading -> {
        }
        is LoginScreen.UiState.Completed -> {
            // A Completed state with an empty email resets the view model.
            if (value.email.isEmpty()){
                viewModel.value.reset()
            }
        }
        is LoginScreen.UiState.Succeed -> {
        }
        is LoginScreen.UiState.Error -> {
            // Every Error state restarts TemplateActivity. Other states need no action here.
            TemplateActivity.start(Z(), true)
        }
        else -> {
        }
    }
}
