/*
 * Collects the delete-account view model's flow and sends each value to an error handler bound to
 * the fragment.
 */
package sc.stamp.appmaker.template.ui.account

import kotlinx.coroutines.flow.collectLatest

@Suppress("FunctionName")
internal class DeleteAccountEffectCollector(
    val viewModel: DeleteAccountViewModel,
    val fragment: DeleteAccountFragment,
) {
  suspend fun collect() {
    // collectLatest cancels an unfinished handler call when a newer value arrives.
    viewModel.flow.collectLatest(DeleteAccountErrorHandler(fragment)::invoke)
  }
}
