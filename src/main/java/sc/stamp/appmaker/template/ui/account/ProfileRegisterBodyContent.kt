package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

/**
 * Draws the account form inside the scaffold padding. Date edits go to the fragment and edit
 * resets go to the view model.
 */
@Composable
fun ProfileRegisterBodyContent(
    padding: PaddingValues,
    uiState: State<AccountIndex.UiState>,
    viewModel: ProfileRegisterViewModel2,
    fragment: ProfileRegisterFragment
) {
    AccountIndex.AccountContent(
        uiState = uiState.value,
        onDateChangeListener = ProfileRegisterDateChangeHandler(fragment),
        onResetEdit = viewModel::resetUiStateAsLoaded,
        modifier = Modifier.padding(padding)
    )
}
