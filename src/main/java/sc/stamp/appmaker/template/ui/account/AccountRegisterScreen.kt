/*
 * Renders a profile registration form for gender and birthday, and maps a sealed UI state onto it.
 * AccountContent picks the form's loading flag and error data from the UiState subtype.
 * registerForm keeps its own editable copies of gender and date; the gender selector and the date
 * picker update them, and the send button hands them to onClickSubmitButton. While loading, a
 * themed surface is emitted after the form, and in the error state an alert dialog shows the error
 * until onDismissErrorDialog is called.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import app.common.AppHelpers
import app.shopify.webview.secondaryButtonOkLambda
import app.dialogs.ContentScope as AppmakerComponents
import app.dialogs.GenderSelector
import app.dialogs.TextButton
import app.dialogs.ThemedSurface
import theme.appTextFieldColors
import theme.LocalTypography as LocalAppmakerTypography
import theme.LocalTypography as LocalDeprecatedAppmakerTypography
import app.util.formatDate
import app.util.setDateTimeFields
import app.util.showDatePicker
import app.util.year as calendarYear
import java.util.Date
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.type.Gender

object AccountRegisterScreen {
   
    /**
     * The title slot is passed as null rather than as an empty composable when there is no title,
     * so the dialog draws no title area. Both an outside dismiss and the OK button call the same
     * callback. The dialog only goes away when the caller stops passing error data.
     */
    @Composable
    fun showErrorDialog(
        title: String?,
        description: String,
        onDismissErrorDialog: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onDismissErrorDialog,
            title = if (title != null) {
                {
                    Text(title)
                }
            } else {
                null
            },
            text = {
                Text(description)
            },
            confirmButton = {
                TextButton(
                    onClick = onDismissErrorDialog,
                    content = secondaryButtonOkLambda
                )
            }
            )
    }

    /**
     * Every subtype exposes gender and date so the form can be refilled from any state. Note that
     * ErrorState takes gender before date, unlike the other subtypes.
     */
    sealed class UiState{
        abstract val gender: Gender?
        abstract val date: Date?
        class InputState(override val date: Date?, override val gender: Gender?): UiState()
        class ReadyState(override val date: Date?, override val gender: Gender?): UiState()
        class ConfirmState(override val date: Date?, override val gender: Gender?): UiState()
        /**
         * It carries no values, so a form shown from this state starts with both fields empty.
         */
        class LoadingState2(): UiState(){
            override val gender: Gender? = null
            override val date: Date? = null
        }
        class ErrorState(override val gender: Gender?, override val date: Date?, val cause: Throwable?):UiState()
    }

    /**
     * The gender and date parameters only seed the remembered state on first composition, and
     * later values of the same parameters do not reset user edits. Each branch in AccountContent
     * calls this from its own place, so moving to another UiState subtype starts fresh state from
     * that subtype's values.
     */
    @Composable
    fun registerForm(
        gender: Gender?,
        date: Date?,
        isLoading: Boolean,
        onClickSubmitButton: (gender: Gender?, date: Date?) -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        val context = LocalContext.current
        var genderState: Gender? by remember { mutableStateOf(gender) }
        var dateState: Date? by remember { mutableStateOf(date) }
        Box(
            modifier = modifier
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = stringResource(R.string.label_profile_register_description)
                )
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
                Text(
                    text = stringResource(R.string.label_gender),
                    style = LocalAppmakerTypography.current.bodyTertiaryRegular
                )
                Spacer(
                    modifier = Modifier
                        .height(5.dp)
                )
                with(AppmakerComponents) {
                    GenderSelector(
                        genderState,
                        { genderState = it },
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
                Text(
                    text = stringResource(id = R.string.label_birthday),
                    style = LocalAppmakerTypography.current.bodyTertiaryRegular
                )
                Spacer(
                    modifier = Modifier
                        .height(5.dp)
                )
                // With no date chosen the field shows an empty string rather than a placeholder
                // date.
                val dateStr = dateState?.let { formatDate("yyyy/MM/dd", it) } ?: ""
                // Read-only field; tapping it opens the date picker
                OutlinedTextField(
                    value = dateStr,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .clickable {
                            // The field is disabled, so no keyboard opens and the tap reaches this
                            // clickable modifier. When a date is already set, that same Date
                            // object is handed to the picker. Otherwise a new Date is created and
                            // adjusted, and the stored state stays null until the picker reports a
                            // choice.
                            context.showDatePicker(
                                with(dateState ?: Date() ) {
                                    // Without a chosen date the picker starts 30 years back
                                    if( dateState == null ){
                                        setDateTimeFields(Date().calendarYear - 30, 0, 1)
                                    }
                                    // Returns the receiver, so showDatePicker gets either the
                                    // stored date or the adjusted new one.
                                    this
                                },
                                { dateState = it }
                            )
                        },
                    enabled = false,
                    singleLine = true,
                    colors = appTextFieldColors()
                )
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
                with(AppmakerComponents) {
                    // Submits the locally edited values, not the original parameters, so the
                    // user's choices are what the caller receives.
                    TextButton(
                        stringResource(id = R.string.button_send),
                        { onClickSubmitButton(genderState, dateState) }
                        ,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(50.dp)
                        ,
                        style = LocalDeprecatedAppmakerTypography.current.primaryBold
                    )
                }
            }
        }
        // Emitted after the Box as a sibling in the caller's layout, not inside the Box.
        if (isLoading) {
            with(AppmakerComponents) {
                ThemedSurface()
            }
        }
        // A missing detail becomes an empty message, so the dialog still shows with only its title
        // and OK button.
        errorData?.also{ errData ->
            showErrorDialog(
                errData.title,
                errData.detail ?: "",
                onDismissErrorDialog
            )
        }
    }

    @Composable
    fun AccountContent(
        uiState: UiState,
        onClickSubmitButton: (gender: Gender?, date: Date?) -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // ReadyState and LoadingState2 show the loading surface. Only ErrorState passes error data
        // and the real dismiss callback; every other branch passes null and a no-op.
        when (uiState) {
            is UiState.InputState -> {
                registerForm(
                    uiState.gender, uiState.date, false, onClickSubmitButton,
                    null, {},
                    modifier = modifier
                )
            }

            is UiState.ReadyState -> {
                registerForm(
                    uiState.gender, uiState.date, true, onClickSubmitButton,
                    null, {},
                    modifier = modifier
                )
            }

            is UiState.ConfirmState -> {
                registerForm(
                    uiState.gender, uiState.date, false, onClickSubmitButton,
                    null, {},
                    modifier = modifier
                )
            }

            is UiState.ErrorState -> {
                val context = LocalContext.current
                // API exceptions supply their own error data, which may include a title. Any other
                // cause gets a message from AppHelpers and no title, so its dialog has no title
                // area.
                val errorData = (uiState.cause as? AppmakerApiException)?.errorData
                    ?: ErrorData(
                        null,
                        AppHelpers.getErrorMessage(context, uiState.cause),
                        null,
                        null
                    )
                registerForm(
                    uiState.gender, uiState.date, false, onClickSubmitButton,
                    errorData, onDismissErrorDialog,
                    modifier = modifier
                )
            }

            is UiState.LoadingState2 -> {
                registerForm(
                    uiState.gender, uiState.date, true, onClickSubmitButton,
                    null, {},
                    modifier = modifier
                )
            }
        }
    }
}
