package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State

class AccountFragmentStateCollector(
    private val fragment: AccountFragment,
    private val state: State<AccountScreen.AccountUiState>
) {

    /**
     * Loads only while the state is LoadingState. Any other state does nothing.
     */
    suspend fun collect() {
        if (state.value is AccountScreen.AccountUiState.LoadingState) {
            fragment.viewModel.load()
        }
    }
}
