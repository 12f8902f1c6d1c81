package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen3.CreateAccountUiState
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * Once the account is made, the main screen opens again, signed in: at once without a promotion
 * code, else after its dialog (which moves the state on to EditingState).
 */
internal fun CreateAccountStateEffect(fragment: CreateAccountFragment, uiState: State<CreateAccountUiState>) {
    val state = uiState.value
    val done = (state is CreateAccountUiState.PromoAppliedState && state.promoCode.isNullOrEmpty()) ||
        state is CreateAccountUiState.EditingState
    if (done) {
        TemplateActivity.NavigationLauncher.startWithOptionalIndex(fragment.requireActivity(), true)
    }
}
