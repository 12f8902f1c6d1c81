package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

@Composable
private fun CreateAccountScreen(uiState: State<CreateAccountIndex.CreateAccountUiState>, fragment: CreateAccountFragment, context: Context) {

    // The arguments are positional, so the handler order must match renderUiState: two submit
    // handlers, back, two reset handlers, then the padded modifier.
    Scaffold { padding: PaddingValues ->
        CreateAccountIndex.renderUiState(uiState.value, CreateAccountSubmitHandler(fragment, context), CreateAccountSubmitHandler2(fragment, context), CreateAccountBackHandler(fragment), CreateAccountResetHandler(fragment), CreateAccountResetHandlerAlt(fragment), Modifier.padding(padding))
    }
}
