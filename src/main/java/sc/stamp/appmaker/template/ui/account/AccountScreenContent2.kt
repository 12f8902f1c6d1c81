/*
 * Puts the account content inside a Material Scaffold that uses the caller's scaffold state, and
 * passes the other arguments through in a different order.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AccountScreenContent2(
    scaffoldState: ScaffoldState,
    fragment: AccountFragment,
    uiState: State<AccountScreen2.UiState>,
    scope: CoroutineScope,
    context: Context
) {

  Scaffold(scaffoldState = scaffoldState) {
    AccountScreenContent(context, scaffoldState, uiState, scope, fragment)
  }
}
