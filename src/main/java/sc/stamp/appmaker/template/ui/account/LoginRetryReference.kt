/*
 * Zero-argument callback that forwards each call to resetSucceedState on the login view model.
 */
package sc.stamp.appmaker.template.ui.account

class LoginRetryReference(
    private val receiver: StoresEcLoginViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.resetSucceedState()
    }
}
