/*
 * Fills the profile registration Scaffold body with AccountRegisterScreen.AccountContent, passing
 * the current state value, a submit handler built from the fragment and the view model's reset
 * used to dismiss the error dialog.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun ProfileRegisterBodyContent(
    padding: PaddingValues,
    uiState: State<AccountRegisterScreen.UiState>,
    viewModel: ProfileRegisterViewModel2,
    fragment: ProfileRegisterFragment
) {
    AccountRegisterScreen.AccountContent(
        uiState = uiState.value,
        onClickSubmitButton = ProfileRegisterDateChangeHandler(fragment),
        onDismissErrorDialog = viewModel::resetUiStateAsLoaded,
        modifier = Modifier.padding(padding)
    )
}
