package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.State

class AccountFragmentStateCollector(
    private val fragment: AccountFragment,
    private val state: State<AccountScreen2.UiState>
) {

    /**
     * Loads only while the state is LoadingState2. Any other state does nothing.
     */
    suspend fun collect() {
        if (state.value is AccountScreen2.UiState.LoadingState2) {
            fragment.viewModel.load()
        }
    }
}
