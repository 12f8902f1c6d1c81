package shop.ui

class AddShopCoroutine(private val viewModel: ShopsViewModel) {
    // Loads the page after the last loaded one
    suspend operator fun invoke() {
        // page advances only after a successful load, so a failed call requests the same page
        // again.
        viewModel.load(viewModel.page + 1)
    }
}
