package sc.stamp.appmaker.template.ui.account

/**
 * Reset action for the create-account screen, handed to the view model's resetState.
 */
class CreateAccountResetHandler(private val fragment: CreateAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().resetState()
    }
}
