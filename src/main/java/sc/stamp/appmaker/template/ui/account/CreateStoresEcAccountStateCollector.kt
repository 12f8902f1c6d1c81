/*
 * Reacts to the account screen state: only EditingState opens the template navigation through
 * TemplateActivity with the fragment's activity; any other state does nothing.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.appmaker.template.ui.TemplateActivity

class CreateStoresEcAccountStateCollector(
    private val fragment: CreateStoresEcAccountFragment,
    private val state: State<CreateAccountScreen.AccountUiState>
) {

    suspend fun collect() {
        if (state.value is CreateAccountScreen.AccountUiState.EditingState) {
            TemplateActivity.NavigationLauncher.startWithOptionalIndex(fragment.requireActivity(), true)
        }
    }
}
