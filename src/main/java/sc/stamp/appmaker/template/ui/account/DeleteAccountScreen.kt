/*
 * Draws the delete-account screen inside the scaffold padding, using the view model's current
 * state, a delete callback and a restart callback.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
@Composable
internal fun DeleteAccountScreen(
    viewModel: DeleteAccountViewModel,
    fragment: DeleteAccountFragment,
    padding: PaddingValues
) {
  val state = viewModel.state.value
  // New callback objects are built on every recomposition, and each is bound to the view model or
  // fragment it was given.
  val deleteReference = DeleteAccountReference(viewModel)
  val restartReference = DeleteAccountRestartReference(fragment)
  DeleteAccountScreen.DeleteAccountState(
      state,
      deleteReference,
      restartReference,
      Modifier.padding(padding).fillMaxSize()
  )
}
