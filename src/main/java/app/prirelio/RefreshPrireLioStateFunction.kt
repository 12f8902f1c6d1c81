/*
 * Moves the view model to RefreshingState carrying the data of a refreshing, loaded or error
 * state. If no data is held, the state is left unchanged.
 */
package app.prirelio

class RefreshPrireLioStateFunction(
    private val viewModel: PrireLioViewModel,
) : Function0<Unit> {
    override fun invoke() {
        when (val uiState = viewModel.state.value) {
            is PointCardScreen.PointCardUiState.RefreshingState -> uiState.data
            is PointCardScreen.PointCardUiState.LoadedState -> uiState.data
            is PointCardScreen.PointCardUiState.ErrorState -> uiState.data
            else -> null
        }?.let {
            viewModel.mutableState.value = PointCardScreen.PointCardUiState.RefreshingState(it)
        }
    }
}
