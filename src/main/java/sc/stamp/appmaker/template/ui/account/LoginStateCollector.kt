package sc.stamp.appmaker.template.ui.account

import android.content.Intent
import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.TemplateActivity

internal suspend fun LoginFragment.collectLoginState(uiState: State<LoginUi.UiState>) {
    when (val value = uiState.value) {
        is LoginUi.UiState.Loading -> {
        }
        is LoginUi.UiState.Completed -> {
            // The main screen opens again when birthday and gender are set; otherwise the profile
            // registration asks for them first.
            if (value.user.birthday != null && value.user.gender != null) {
                TemplateActivity.NavigationLauncher.startWithOptionalIndex(requireActivity(), true)
            } else {
                profileRegisterLauncher.launch(Intent(requireActivity(), ProfileRegisterActivity::class.java)
                    .putExtra("sc.stamp.appmaker.template.intent_user", value.user))
            }
        }
        is LoginUi.UiState.Succeed -> {
            // With a promotion code the success dialog completes the login when dismissed.
            if (value.promotionCode.isEmpty()) {
                viewModel.setUiStateAsCompleted()
            }
        }
        is LoginUi.UiState.Error -> {
            // The error dialog shows; dismissing it goes back to the form.
        }
        else -> {
        }
    }
}
