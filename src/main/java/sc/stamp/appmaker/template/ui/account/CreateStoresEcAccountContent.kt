/*
 * Renders one AccountUiState through CreateAccountScreen.renderState and binds its three callbacks
 * to the fragment: submit validates and starts account creation, dismissing the success dialog
 * moves the view model to EditingState, and dismissing the error dialog moves it to IdleState.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

@Composable
fun CreateStoresEcAccountContent(
    state: AccountUiState,
    fragment: CreateStoresEcAccountFragment,
    context: Context,
    modifier: Modifier = Modifier,
) {
    CreateAccountScreen.renderState(
        uiState = state,
        onClickSubmitButton = CreateStoresEcAccountSubmitAction(fragment, context),
        onDismissSucceedDialog = CreateStoresEcFormDraftSync(fragment),
        onDismissErrorDialog = CreateStoresEcFormSubmittedSync(fragment),
        modifier = modifier,
    )
}
