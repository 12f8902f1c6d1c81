package sc.stamp.appmaker.template.ui.account

/**
 * Reset action for the create-account screen: back to the form (the view model's goToConfirm).
 */
class CreateAccountResetHandler(private val fragment: CreateAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.goToConfirm()
    }
}
