package sc.stamp.appmaker.template.ui.account

@Suppress("FunctionName")
internal class DeleteAccountErrorHandler(
    private val fragment: DeleteAccountFragment
) {
  suspend operator fun invoke(throwable: Throwable?) {
    // A null value means no error, so nothing is shown.
    throwable ?: return

    fragment.showFragmentError(throwable, forceAlert = true)
  }
}
