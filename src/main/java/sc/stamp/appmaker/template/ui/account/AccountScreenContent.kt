package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the account form its actions: copy the member number, save, delete the account, log out,
 * read the member again, and close the dialogs.
 */
@Composable
internal fun AccountScreenContent(
    context: Context,
    scaffoldState: ScaffoldState,
    uiState: State<AccountScreen2.UiState>,
    scope: CoroutineScope,
    fragment: AccountFragment,
) {
    AccountScreen2.AccountContent(
        uiState = uiState.value,
        onClickCopyIdentifier = CopyUserIdentifierAction(scope, fragment, scaffoldState, context),
        onUpdateProfileRequested = fragment.viewModel::update,
        onDeleteAccountRequested = DeleteAccountAction(fragment),
        onLogoutRequested = AccountLogoutAction(fragment),
        onReloadRequested = AccountStateRetryReference(fragment.viewModel),
        onDismissErrorDialog = AccountStateRefreshReference(fragment.viewModel),
        onDismissSucceedDialog = AccountStateRefreshReference(fragment.viewModel),
    )
}
