/*
 * Renders a password-reset screen in Jetpack Compose: a title, an explanatory message, an email
 * field and a send button, with an optional progress overlay and an alert dialog layered on top. A
 * ForgetPasswordUiState value enters through showForgetPasswordState. That function picks the
 * callbacks, loading flag and dialog data for the state's type and hands them to
 * showForgetPasswordForm. The form keeps the edited email in its own remembered state and passes
 * it out only when the send button is clicked. Success and error dialogs both go through
 * showTitleAndDetail, whose OK button and dismiss requests call the matching dismiss callback.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.AppHelpers
import app.dialogs.ContentScope as AppmakerComponents
import app.dialogs.PrimaryButton as Button
import app.dialogs.ProgressIndicator as ProgressIndeterminate
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.TitleAndDetail
import theme.AppTheme as AppmakerTheme
import theme.LocalTypography as LocalAppmakerTypography
import theme.LocalTypography as LocalDeprecatedTypography
import theme.appTextFieldColors as appmakerTextFieldColors
import app.template.InputValidator
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Holds no state of its own; everything shown comes from the parameters of its composables and the
 * form's remembered email.
 */
object ForgetPasswordScreen {

    /**
     * Shows a one-button alert dialog for as long as the caller keeps composing it. Both the OK
     * button and a dismiss request call onDismiss, so the caller must stop passing the data that
     * made it appear, or the dialog stays on screen.
     */
    @Composable
    private fun showTitleAndDetail(
        title: String?,
        detail: String,
        onDismiss: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = "OK")
                }
            },
            title = if (title != null) {
                { Text(text = title) }
            } else {
                // A null title slot leaves out the title area rather than showing an empty one.
                null
            },
            text = { Text(text = detail) }
        )
    }

    /**
     * Lays the form out in a Box so the progress indicator and any dialog draw over the column.
     * The two dialogs are checked independently, so if successData and errorData are both
     * non-null, both are composed at once.
     */
    @Composable
    fun showForgetPasswordForm(
        defaultEmail: String,
        onClickSubmitButton: (email: String) -> Unit,
        isLoading: Boolean,
        successData: TitleAndDetail?,
        onDismissSuccessDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Seeded from defaultEmail only when this call site first enters composition. Later
        // changes to defaultEmail at the same call site do not overwrite what the user has typed.
        var email by remember { mutableStateOf(defaultEmail) }
        val typography = LocalDeprecatedTypography.current

        Box(modifier = modifier) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.title_forget_password),
                    textAlign = TextAlign.Center,
                    style = typography.h2Bold,
                )
                Text(
                    text = stringResource(id = R.string.message_reset_password),
                    style = LocalAppmakerTypography.current.tertiary.copy(color = AppmakerTheme.colors.textPrimary)
                )
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = "Email") },
                    singleLine = true,
                    colors = appmakerTextFieldColors()
                )
                // Sends the field's current text, not defaultEmail. The button is enabled only
                // while InputValidator reports the text as valid under its Email condition.
                AppmakerComponents.Button(
                    text = stringResource(id = R.string.button_send),
                    onClick = { onClickSubmitButton(email) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = InputValidator.validate(InputValidator.Condition.Email, email).isValid,
                )
            }

            // Drawn after the Column inside the Box, so it sits above the form.
            if (isLoading) {
                AppmakerComponents.ProgressIndeterminate()
            }

            if (successData != null) {
                showTitleAndDetail(
                    successData.title, successData.detail, onDismiss = onDismissSuccessDialog)
            }

            if (errorData != null) {
                // A missing detail becomes an empty dialog body, since showTitleAndDetail takes a
                // non-null detail.
                showTitleAndDetail(
                    errorData.title, errorData.detail ?: "", onDismiss = onDismissErrorDialog)
            }
        }
    }

    /**
     * Maps each state type to one form configuration. Only IdleState forwards onClickSubmitButton;
     * every other state passes a no-op, so clicking an enabled button there does nothing. Each
     * branch calls the form from its own call site, so moving to another state type composes a
     * fresh form whose field is seeded from uiState.email. Text the user typed survives only if
     * the caller carries it into the new state.
     */
    @Composable
    fun showForgetPasswordState(
        uiState: ForgetPasswordUiState,
        onClickSubmitButton: (email: String) -> Unit,
        onDismissSuccessDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        when (uiState) {
            is ForgetPasswordUiState.IdleState -> {
                showForgetPasswordForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = onClickSubmitButton,
                    isLoading = false,
                    successData = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }

            is ForgetPasswordUiState.EditingState -> {
                showForgetPasswordForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    isLoading = true,
                    successData = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }

            is ForgetPasswordUiState.SuccessState -> {
                showForgetPasswordForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    isLoading = false,
                    successData = uiState.details,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }

            is ForgetPasswordUiState.ErrorState -> {

                val context = LocalContext.current
                // Builds a local message when the cause is null, is not an AppmakerApiException,
                // or has no errorData. A null cause fails the !is check and takes this branch. The
                // smart cast on uiState.cause is possible because cause is a read-only property
                // declared in the same module.
                val error = if (uiState.cause !is AppmakerApiException || uiState.cause.errorData == null) {
                    // The message text comes from AppHelpers.getErrorMessage for the given cause,
                    // using the Context provided by LocalContext.
                    ErrorData(null, AppHelpers.getErrorMessage(context, uiState.cause), null, null)
                } else {
                    // The errorData carried by the exception is shown unchanged, including its own
                    // title and detail.
                    uiState.cause.errorData
                }

                // Only this branch wires up onDismissErrorDialog, so the error dialog can be
                // closed only while in ErrorState.
                showForgetPasswordForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    isLoading = false,
                    successData = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = error,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }

            is ForgetPasswordUiState.SubmittingState -> {
                // Every callback here is a no-op and no dialog data is passed, so this state
                // accepts neither a submission nor a dismissal.
                showForgetPasswordForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    isLoading = false,
                    successData = null,
                    onDismissSuccessDialog = {},
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }
        }
    }

    /**
     * The email sits in the base constructor, so every state carries one and can reseed the form's
     * field when the screen switches to it.
     */
    sealed class ForgetPasswordUiState(val email: String) {
        /**
         * Ready for user input email address
         *
         * User may not input email yet
         */
        class IdleState(email: String) : ForgetPasswordUiState(email)

        class EditingState(email: String) : ForgetPasswordUiState(email)

        class SubmittingState(email: String) : ForgetPasswordUiState(email)

        /**
         * API has error
         *
         * @property cause api error cause
         */
        class ErrorState(email: String, val cause: Throwable?) :
            ForgetPasswordUiState(email)

        /**
         * API completed
         *
         */
        class SuccessState(email: String, val details: TitleAndDetail) :
            ForgetPasswordUiState(email)
    }
}
