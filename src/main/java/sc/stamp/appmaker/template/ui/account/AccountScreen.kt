/*
 * Binds the account fragment's view model state to Compose: it collects the state, runs a state
 * collector each time that state changes, and draws the scaffolded content with login
 * text-selection colors.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

@Composable
fun AccountScreen(
    fragment: AccountFragment
) {
  val uiState = fragment.viewModel.state.collectAsState()
  val scaffoldState: ScaffoldState = rememberScaffoldState()
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()

  // The effect is keyed on the current state value, so each new state cancels the running
  // collector and starts a fresh one for that state.
  LaunchedEffect(uiState.value) {
    AccountFragmentStateCollector(fragment, uiState).collect()
  }

  CompositionLocalProvider(
      LocalTextSelectionColors provides loginTextSelectionColors(),
  ) {
    AccountScreenContent2(scaffoldState, fragment, uiState, coroutineScope, context)
  }
}
