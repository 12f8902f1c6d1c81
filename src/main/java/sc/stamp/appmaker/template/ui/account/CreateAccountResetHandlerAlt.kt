package sc.stamp.appmaker.template.ui.account

/**
 * A second reset slot that calls the same goToConfirm as CreateAccountResetHandler.
 */
class CreateAccountResetHandlerAlt(private val fragment: CreateAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.goToConfirm()
    }
}
