/*
 * Reacts to the current login UI state. Loading, Loaded and any other unlisted state are ignored;
 * Succeed resets the view model unless a promotion code was entered; Completed either opens the
 * main navigation or, for a profile missing birthday or gender, starts ProfileRegisterActivity
 * with the user attached.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Intent
import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.TemplateActivity

class LoginResultHandler(
    private val fragment: LoginStoresEcFragment,
    private val loginState: State<LoginUi.UiState>,
) {
    suspend operator fun invoke() {
        val uiState = loginState.value
        when (uiState) {
            is LoginUi.UiState.Loading -> Unit
            is LoginUi.UiState.Loaded -> Unit
            is LoginUi.UiState.Succeed -> {
                if (uiState.promotionCode.isNotEmpty()) return
                fragment.viewModelHolder.value.resetSucceedState()
            }
            is LoginUi.UiState.Completed -> {
                val user = uiState.user
                // Both fields must be non-null; either one missing routes to profile registration.
                // requireActivity throws if the fragment is detached, whereas the activity?.let
                // path below skips quietly.
                if (user.birthday != null && user.gender != null) {
                    TemplateActivity.NavigationLauncher.startWithOptionalIndex(fragment.requireActivity(), true)
                } else {
                    // Profile is incomplete: ask the user to register the missing fields first
                    fragment.activity?.let { activity ->
                        val intent = Intent(activity, ProfileRegisterActivity::class.java).apply {
                            putExtra("sc.stamp.appmaker.template.intent_user", user)
                        }
                        fragment.loginLauncher.launch(intent)
                    }
                }
            }
            else -> Unit
        }
    }
}
