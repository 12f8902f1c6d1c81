/*
 * Wraps the account-creation form in a Material Scaffold, taking the State object rather than its
 * value and reading state.value inside the content lambda; the Scaffold's inner padding is passed
 * on to the form as its modifier.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

@Composable
fun CreateStoresEcAccountHost(
    state: State<AccountUiState>,
    fragment: CreateStoresEcAccountFragment,
    context: Context,
) {
    Scaffold { innerPadding ->
        CreateStoresEcAccountContent(
            state = state.value,
            fragment = fragment,
            context = context,
            modifier = Modifier.padding(innerPadding),
        )
    }
}
