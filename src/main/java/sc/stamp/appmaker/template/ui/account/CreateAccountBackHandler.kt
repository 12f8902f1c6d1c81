/*
 * Callback that returns the create-account flow to editing through the fragment's view model.
 */
package sc.stamp.appmaker.template.ui.account

class CreateAccountBackHandler(private val fragment: CreateAccountFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.backToEdit()
    }
}
