/*
 * Turns the view model's delete call into a plain function that takes a uid string.
 */
package sc.stamp.appmaker.template.ui.account

@Suppress("FunctionName")
internal class DeleteAccountReference(
    private val viewModel: DeleteAccountViewModel,
) : (String) -> Unit {
  override fun invoke(uid: String) {
    viewModel.delete(uid)
  }
}
