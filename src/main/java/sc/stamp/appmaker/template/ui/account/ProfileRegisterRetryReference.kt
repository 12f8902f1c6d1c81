/*
 * Callback that resets the given profile view model when invoked.
 */
package sc.stamp.appmaker.template.ui.account

private class ProfileRegisterRetryReference(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
    }
}
