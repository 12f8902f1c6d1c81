package shop.ui

/**
 * Pull to refresh of the shop list: loads the first page again, then clears the loading state.
 */
class LoadShopsCoroutine(private val viewModel: ShopsViewModel) {
    suspend operator fun invoke() {
        viewModel.load(1)
        viewModel.loadingView.value = false
    }
}
