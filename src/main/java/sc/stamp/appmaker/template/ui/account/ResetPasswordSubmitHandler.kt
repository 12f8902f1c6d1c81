/*
 * Takes the submitted email and runs DispatchResetPasswordRequest with the view model inside
 * viewModelScope, so the work stops if that view model is cleared.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetPasswordSubmitHandler(private val fragment: ResetPasswordFragment) : (String) -> Unit {

    override fun invoke(email: String) {
        val viewModel = fragment.viewModel

        viewModel.viewModelScope.launch {
            DispatchResetPasswordRequest(viewModel, email)
        }
    }
}
