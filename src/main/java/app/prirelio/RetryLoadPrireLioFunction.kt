/*
 * Retries by calling the view model's loadCard, the same path as the first load.
 */
package app.prirelio

class RetryLoadPrireLioFunction(
    private val viewModel: PrireLioViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadCard()
    }
}
