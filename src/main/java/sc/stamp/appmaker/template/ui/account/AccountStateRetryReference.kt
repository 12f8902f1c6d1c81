/*
 * Zero-argument callback that forwards each call to load on the given AccountViewModel.
 */
package sc.stamp.appmaker.template.ui.account

class AccountStateRetryReference(
    private val receiver: AccountViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.load()
    }
}
