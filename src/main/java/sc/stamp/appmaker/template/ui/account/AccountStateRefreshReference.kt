/*
 * Zero-argument callback that forwards each call to refreshState on the given AccountViewModel.
 */
package sc.stamp.appmaker.template.ui.account

class AccountStateRefreshReference(
    private val receiver: AccountViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.refreshState()
    }
}
