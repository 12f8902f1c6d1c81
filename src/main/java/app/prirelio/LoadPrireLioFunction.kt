/*
 * Each call runs the view model's loadCard, with no arguments.
 */
package app.prirelio

class LoadPrireLioFunction(
    private val viewModel: PrireLioViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadCard()
    }
}
