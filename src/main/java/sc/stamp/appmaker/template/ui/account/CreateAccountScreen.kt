/*
 * Renders an account-creation form in Compose from a sealed set of UI states and hands the entered
 * values back through a submit callback. The caller holds an AccountUiState and passes it to
 * renderState, which turns each state kind into flags for showForm: show a loading dialog, show a
 * dialog with fixed resource texts, or show an error dialog built from ErrorData. showForm keeps
 * its own editable copies of the fields in remembered Compose state, so typing never changes the
 * caller's state, and only the submit button passes the values out. Dialogs stay on screen until
 * the caller passes a state that no longer asks for them, usually after one of the dismiss
 * callbacks fires.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.dialogs.ContentScope
import app.dialogs.DateField
import app.dialogs.GenderSelector
import app.dialogs.ProgressIndicator as LoadingDialog
import app.dialogs.ProfileTextField
import app.dialogs.StyledText
import app.dialogs.TextButton
import app.dialogs.TextList

import app.common.getErrorMessage
import app.support.ItemList as StableList
import theme.AppTheme.colors
import theme.AppTheme.typography as textStyles
import theme.AppTheme.typography

import java.util.Date

import jp.co.amiyakitei_group.amiyakitei.R

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.type.Gender

/**
 * Groups the state types and the composables as members of one singleton, so callers reach them as
 * CreateAccountScreen.renderState and CreateAccountScreen.AccountUiState.
 */
object CreateAccountScreen {

    /**
     * Every subclass carries the full set of form fields, so whichever state the caller moves to,
     * the form can be filled again with the values the user last submitted.
     */
    sealed class AccountUiState {
        abstract val gender: Gender
        abstract val lastName: String
        abstract val firstName: String
        abstract val birthday: Date?
        abstract val email: String
        abstract val password: String
        abstract val promoCode: String

        class IdleState(
            override val lastName: String,
            override val firstName: String,
            override val email: String,
            override val password: String,
            override val promoCode: String,
            override val birthday: Date?,
            override val gender: Gender
        ) : AccountUiState()

        class EditingState(
            override val lastName: String,
            override val firstName: String,
            override val email: String,
            override val password: String,
            override val promoCode: String,
            override val birthday: Date?,
            override val gender: Gender
        ) : AccountUiState()

        class SucceededState(
            override val lastName: String,
            override val firstName: String,
            override val email: String,
            override val password: String,
            override val promoCode: String,
            override val birthday: Date?,
            override val gender: Gender
        ) : AccountUiState()

        class DuplicateState(
            override val lastName: String,
            override val firstName: String,
            override val email: String,
            override val password: String,
            override val promoCode: String,
            override val birthday: Date?,
            override val gender: Gender
        ) : AccountUiState()

        /**
         * Unlike the other subclasses, its constructor lists gender first and birthday fourth, so
         * positional construction must follow this order and not the order used by the sibling
         * classes.
         */
        class FailedState(
            override val gender: Gender,
            override val lastName: String,
            override val firstName: String,
            override val birthday: Date?,
            override val email: String,
            override val password: String,
            override val promoCode: String,
            val errorData: ErrorData? = null,
            val throwable: Throwable? = null,
        ) : AccountUiState() {
            /**
             * Enforces that a failure always has something to show: renderState's fallback chain
             * needs either errorData or a throwable to build the error dialog.
             */
            init {
                // For example, FailedState(gender, "A", "B", null, "e", "p", "") with neither
                // extra argument throws here, while passing only a throwable is accepted and
                // leaves errorData null.
                if (errorData == null && throwable == null) {
                    throw IllegalArgumentException("errorData and throwable are null")
                }
            }
        }
    }

    /**
     * Takes one snapshot of the state and draws it; it keeps no state of its own and forwards all
     * three callbacks unchanged to showForm.
     */
    @Composable
    fun renderState(
        uiState: AccountUiState,
        onClickSubmitButton: (
            gender: Gender,
            lastName: String,
            firstName: String,
            birthday: Date?,
            email: String,
            password: String,
            promoCode: String) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Each branch is a separate call site, so moving to a different subclass starts showForm's
        // remembered fields afresh from that state's values, while staying in the same subclass
        // keeps what the user typed. Going by the flags passed below, SucceededState turns on only
        // the loading dialog, DuplicateState only the fixed-text dialog, FailedState only the
        // error dialog, and IdleState and EditingState show the bare form.
        when (uiState) {
            is AccountUiState.IdleState -> showForm(
                gender = uiState.gender,
                lastName = uiState.lastName,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                firstName = uiState.firstName,
                birthday = uiState.birthday,
                showLoading = false,
                showSucceededDialog = false,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier,
            )

            is AccountUiState.SucceededState -> showForm(
                gender = uiState.gender,
                lastName = uiState.lastName,
                firstName = uiState.firstName,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showLoading = true,
                showSucceededDialog = false,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier,
            )

            is AccountUiState.DuplicateState -> showForm(
                gender = uiState.gender,
                lastName = uiState.lastName,
                firstName = uiState.firstName,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showLoading = false,
                showSucceededDialog = true,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier,
            )

            is AccountUiState.EditingState -> showForm(
                gender = uiState.gender,
                lastName = uiState.lastName,
                firstName = uiState.firstName,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showLoading = false,
                showSucceededDialog = false,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier,
            )

            is AccountUiState.FailedState -> {
                // The context is read here, during composition, so that getErrorMessage can build
                // a message from the throwable when neither the state nor the exception supplies
                // ErrorData. With an AppmakerApiException the exception's own errorData is used;
                // with any other throwable the result is ErrorData whose first argument is null,
                // so the dialog gets no title, only the message.
                val context = LocalContext.current
                showForm(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    showLoading = false,
                    showSucceededDialog = false,
                    // Prefer the given error data, then the API's error data, then a message built from the throwable
                    errorData = uiState.errorData
                        ?: (uiState.throwable as? AppmakerApiException)?.errorData
                        ?: ErrorData(null, uiState.throwable?.let { getErrorMessage(context, it) }, null, null),
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }
        }
    }

    /**
     * Draws the form and the optional dialogs; it validates nothing, and reports the fields only
     * when the button is pressed.
     */
    @Composable
    fun showForm(
        gender: Gender,
        lastName: String,
        firstName: String,
        birthday: Date?,
        email: String,
        password: String,
        promoCode: String,
        showLoading: Boolean,
        showSucceededDialog: Boolean,
        errorData: ErrorData?,
        onClickSubmitButton: (
            gender: Gender,
            lastName: String,
            firstName: String,
            birthday: Date?,
            email: String,
            password: String,
            promoCode: String) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // These remember calls take no keys, so the parameters only seed the fields on first
        // composition; after that, new values passed for the same call site are ignored and the
        // user's edits survive recomposition.
        var currentGender by remember { mutableStateOf(gender) }
        var currentLastName by remember { mutableStateOf(lastName) }
        var currentFirstName by remember { mutableStateOf(firstName) }
        var currentBirthday by remember { mutableStateOf(birthday) }
        var currentEmail by remember { mutableStateOf(email) }
        var currentPassword by remember { mutableStateOf(password) }
        var currentPromoCode by remember { mutableStateOf(promoCode) }
        // Brings ContentScope's members into scope for every call in the block, both the form and
        // the dialogs below it.
        with(ContentScope) {
            // The vertical scroll sits on the outer Box, so the whole form, title through button,
            // scrolls as one piece when it is taller than the screen.
            Box(
                modifier = modifier.verticalScroll(rememberScrollState()),
            ) {
                Column(
                    modifier = Modifier
                        .padding(all = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    Text(
                        text = stringResource(R.string.title_create_account),
                        style = typography.h3,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.label_profile_register_description),
                        style = textStyles.body1,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    GenderSelector(
                        gender = currentGender,
                        onSelectGender = { currentGender = it },
                    )
                    // Both name fields get weight 1f, so they split the row width equally after
                    // the 20dp gap between them.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        ProfileTextField(
                            value = currentLastName,
                            onValueChanged = { currentLastName = it },
                            keyboardType = KeyboardType.Text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            label = stringResource(id = R.string.label_last_name),
                        )
                        ProfileTextField(
                            value = currentFirstName,
                            onValueChanged = { currentFirstName = it },
                            keyboardType = KeyboardType.Text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            label = stringResource(id = R.string.label_first_name),
                        )
                    }
                    // birthday may stay null if the user never picks a date; the submit callback
                    // then receives null for it.
                    DateField(
                        label = stringResource(id = R.string.label_birthday),
                        date = currentBirthday,
                        onValueChanged = { currentBirthday = it },
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    ProfileTextField(
                        value = currentEmail,
                        onValueChanged = { currentEmail = it },
                        keyboardType = KeyboardType.Email,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.label_email),
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // KeyboardType.Password only picks the keyboard layout; what the field
                        // shows is up to ProfileTextField.
                        ProfileTextField(
                            value = currentPassword,
                            onValueChanged = { currentPassword = it },
                            keyboardType = KeyboardType.Password,
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(id = R.string.label_password),
                        )
                        // The hint uses the same bullet string and hint style as the promo-code
                        // hints below, so both hint blocks look alike.
                        StyledText(
                            text = stringResource(id = R.string.edittext_helper_password_for_brarizo),
                            bullet = "\u203b",
                            style = typography.hintStyle.copy(color = colors.hint)
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // The promo code is optional in the sense that an empty string is passed
                        // on as it is; nothing here checks it.
                        ProfileTextField(
                            value = currentPromoCode,
                            onValueChanged = { currentPromoCode = it },
                            keyboardType = KeyboardType.Text,
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(id = R.string.label_promo_code),
                        )
                        // One hint line per line of the resource text
                        TextList(
                            text = StableList(
                                stringResource(id = R.string.edittext_helper_promo_code_input)
                                    .split("\n")
                            ),
                            bullet = "\u203b",
                            style = typography.hintStyle.copy(color = colors.hint)
                        )
                    }
                    // The callback gets the current remembered values in a fixed order (gender,
                    // last name, first name, birthday, email, password, promo code) that matches
                    // the lambda's declared parameters. Repeated taps call it again each time,
                    // since the button is not disabled while the loading dialog shows.
                    TextButton(
                        text = stringResource(id = R.string.button_create_account),
                        style = textStyles.button,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        onClick = {
                            onClickSubmitButton.invoke(
                                currentGender,
                                currentLastName,
                                currentFirstName,
                                currentBirthday,
                                currentEmail,
                                currentPassword,
                                currentPromoCode,
                            )
                        },
                    )
                }
            }
            // When called through renderState, at most one of these three dialog conditions holds
            // at a time; a direct call to showForm could set several, and each would then be
            // drawn.
            if (showLoading) {
                LoadingDialog()
            }
            // This flag shows the fixed resource title and message through showErrorDialog, wired
            // to onDismissSucceedDialog and not to the error callback.
            if (showSucceededDialog) {
                showErrorDialog(
                    title = stringResource(id = R.string.dialog_title_create_brarizo_account),
                    message = stringResource(id = R.string.dialog_message_create_brarizo_account),
                    onDismiss = onDismissSucceedDialog
                )
            }
            // A null detail becomes an empty message, and a null title leaves the dialog without a
            // title slot, as handled in showErrorDialog.
            errorData?.let { data ->
                showErrorDialog(
                    title = data.title,
                    message = data.detail ?: "",
                    onDismiss = onDismissErrorDialog
                )
            }
        }
    }

    /**
     * Shared by both dialog paths above; the caller decides the texts and which callback closes
     * it.
     */
    @Composable
    fun showErrorDialog(
        title: String?,
        message: String,
        onDismiss: () -> Unit,
    ) {
        // Both the OK button and a tap outside or a back press call the same onDismiss, so the
        // caller sees one event no matter how the user closes the dialog.
        AlertDialog(
            title = title?.let { { Text(text = title) } },
            onDismissRequest = onDismiss,
            confirmButton = {
                androidx.compose.material.TextButton(onClick = onDismiss) {
                    // Uses the platform's built-in OK string, so the button is labelled in the
                    // device language without an app resource.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            text = { Text(text = message) },
        )
    }
}
