/*
 * Hosts the create-account screen in a Scaffold and hands the current state plus one handler
 * object per action to CreateAccountScreen3.renderUiState; each handler calls back into the
 * fragment's view model.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

@Composable
internal fun CreateAccountScreen(uiState: State<CreateAccountScreen3.CreateAccountUiState>, fragment: CreateAccountFragment, context: Context) {

    // Reading uiState.value here recomposes the content on each state change, and the handlers are
    // rebuilt each time.
    Scaffold { padding: PaddingValues ->
        CreateAccountScreen3.renderUiState(uiState.value, CreateAccountSubmitHandler(fragment, context), CreateAccountSubmitHandler2(fragment, context), CreateAccountBackHandler(fragment), CreateAccountResetHandler(fragment), CreateAccountResetHandlerAlt(fragment), Modifier.padding(padding))
    }
}
