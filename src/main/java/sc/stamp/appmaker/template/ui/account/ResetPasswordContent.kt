/*
 * Renders one ForgetPasswordUiState through ForgetPasswordScreen.showForgetPasswordState,
 * connecting submit to ResetPasswordSubmitHandler, success-dialog dismissal to
 * ResetPasswordCompletionAction and error-dialog dismissal to ResetPasswordStateAction, each bound
 * to the fragment.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.template.ui.account.ForgetPasswordScreen.ForgetPasswordUiState

@Composable
fun ResetPasswordContent(
    state: ForgetPasswordUiState,
    fragment: ResetPasswordFragment,
    modifier: Modifier = Modifier,
) {
    ForgetPasswordScreen.showForgetPasswordState(
        uiState = state,
        onClickSubmitButton = ResetPasswordSubmitHandler(fragment),
        onDismissSuccessDialog = ResetPasswordCompletionAction(fragment),
        onDismissErrorDialog = ResetPasswordStateAction(fragment),
        modifier = modifier,
    )
}
