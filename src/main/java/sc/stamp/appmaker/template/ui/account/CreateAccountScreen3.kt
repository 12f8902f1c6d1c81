/*
 * Renders an account registration form in Compose, with fields for gender, birthday, email,
 * password and promo code, and can overlay a dialog or loading indicator chosen by the current UI
 * state. Callers hold a CreateAccountUiState, and renderUiState maps each subtype onto one call of
 * CreateAccountForm. That mapping decides which overlay flag is on and which callbacks stay live
 * or are replaced with no-ops. CreateAccountForm copies the incoming values into local Compose
 * state and lets the user edit them. It hands all five current values back through the submit and
 * skip callbacks, so the caller must supply a new state to move the flow forward.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import app.common.AppHelpers
import app.dialogs.AlertDialog
import app.dialogs.ConfirmDialog
import app.dialogs.ContentScope
import app.dialogs.DateField
import app.dialogs.GenderSelector
import app.dialogs.ThemedSurface as LoadingIndicator
import app.dialogs.StyledText as NoteText
import app.dialogs.TextList as NoteTexts
import app.dialogs.ProfileTextField
import app.dialogs.TextButton
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.type.Gender
import theme.appColors
import theme.appTypography as primaryTextStyles
import theme.appTypography as secondaryTextStyles
import app.support.ItemList as StableList
import java.util.Date

/**
 * Groups the UI state model and the two composables that render it; it holds no state of its own.
 */
object CreateAccountScreen3 {

    /**
     * Every subtype carries the same five nullable form values, so any state can be rendered with
     * the user's input intact. The subtype alone selects the overlay and the enabled callbacks in
     * renderUiState.
     */
    sealed class CreateAccountUiState {
        /**
         * All five values are nullable, and an unset field is passed through as null rather than
         * as an empty default.
         */
        abstract val birthday: Date?
        abstract val gender: Gender?
        abstract val email: String?
        abstract val password: String?
        abstract val promoCode: String?

        class IdleState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
        ) : CreateAccountUiState()

        /**
         * Rendered like IdleState, except that the submit button is bound to a no-op, so pressing
         * it while in this state calls nothing.
         */
        class EditingState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
        ) : CreateAccountUiState()

        /**
         * The only state that shows the skip confirmation dialog, and the only one that passes
         * every caller callback through to the form.
         */
        class SubmittingState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
        ) : CreateAccountUiState()

        /**
         * Rendered as the form with the loading indicator on top; all callbacks are no-ops, so no
         * button reaches the caller.
         */
        class SucceededState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
        ) : CreateAccountUiState()

        /**
         * Carries the failure cause as either structured API error data, a throwable, or both;
         * renderUiState turns this into the single ErrorData shown in the alert.
         */
        class FailedState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            val errorData: ErrorData? = null,
            val throwable: Throwable? = null,
        ) : CreateAccountUiState() {
            // Construction fails with IllegalArgumentException when both causes are null. This
            // guarantees the error fallback in renderUiState always has something to describe.
            init {
                require(this.errorData != null || this.throwable != null) { "errorData and throwable are null" }
            }
        }

        class PromoAppliedState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
        ) : CreateAccountUiState()
    }

    /**
     * Stateless dispatcher: each branch calls CreateAccountForm with the state's values plus a
     * fixed set of overlay flags and callbacks. Any callback not listed for a state becomes an
     * empty lambda, so a user action in that state is silently ignored instead of reaching the
     * caller.
     */
    @Composable
    fun renderUiState(
        uiState: CreateAccountUiState,
        onClickSubmitButton: (Gender?, Date?, String?, String?, String?) -> Unit,
        onRequestCreateAccountWithoutPassword: (Gender?, Date?, String?, String?, String?) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The when is exhaustive over the sealed class, so adding a subtype makes this fail to
        // compile until a branch is written. Each branch is a separate call site, so a change of
        // subtype composes a fresh form seeded from the new state's values.
        when (uiState) {
            is CreateAccountUiState.IdleState -> CreateAccountForm(
                gender = uiState.gender,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showSkipDialog = false,
                showLoading = false,
                showPromoSuccess = false,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                onDismissSucceedDialog = { },
                onDismissErrorDialog = { },
                onDismissSkipConfirmDialog = { },
                modifier = modifier,
            )
            is CreateAccountUiState.EditingState -> CreateAccountForm(
                gender = uiState.gender,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showSkipDialog = false,
                showLoading = false,
                showPromoSuccess = false,
                errorData = null,
                onClickSubmitButton = { _, _, _, _, _ -> },
                onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                onDismissSucceedDialog = { },
                onDismissErrorDialog = { },
                onDismissSkipConfirmDialog = { },
                modifier = modifier,
            )
            is CreateAccountUiState.SubmittingState -> CreateAccountForm(
                gender = uiState.gender,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showSkipDialog = true,
                showLoading = false,
                showPromoSuccess = false,
                errorData = null,
                onClickSubmitButton = onClickSubmitButton,
                onRequestCreateAccountWithoutPassword = onRequestCreateAccountWithoutPassword,
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = onDismissErrorDialog,
                onDismissSkipConfirmDialog = onDismissSkipConfirmDialog,
                modifier = modifier,
            )
            is CreateAccountUiState.SucceededState -> CreateAccountForm(
                gender = uiState.gender,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showSkipDialog = false,
                showLoading = true,
                showPromoSuccess = false,
                errorData = null,
                onClickSubmitButton = { _, _, _, _, _ -> },
                onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                onDismissSucceedDialog = { },
                onDismissErrorDialog = { },
                onDismissSkipConfirmDialog = { },
                modifier = modifier,
            )
            is CreateAccountUiState.FailedState -> {
                // The context is read here in composable scope because AppHelpers.getErrorMessage
                // needs it to build a message from the throwable.
                val context = LocalContext.current
                // Fall back to the API error, then to a message derived from the throwable
                val errorData =
                    uiState.errorData ?:
                    (uiState.throwable as? AppmakerApiException)?.errorData ?:
                    ErrorData(
                        null,
                        uiState.throwable?.let { AppHelpers.getErrorMessage(context, it) },
                        null,
                        null,
                    )
                // In this state errorData is never null, so the error alert always shows. Only
                // onDismissErrorDialog is live; the submit and skip actions are no-ops.
                CreateAccountForm(
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    showSkipDialog = false,
                    showLoading = false,
                    showPromoSuccess = false,
                    errorData = errorData,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = { },
                    onDismissErrorDialog = onDismissErrorDialog,
                    onDismissSkipConfirmDialog = { },
                    modifier = modifier,
                )
            }
            is CreateAccountUiState.PromoAppliedState -> CreateAccountForm(
                gender = uiState.gender,
                birthday = uiState.birthday,
                email = uiState.email,
                password = uiState.password,
                promoCode = uiState.promoCode,
                showSkipDialog = false,
                showLoading = false,
                showPromoSuccess = !uiState.promoCode.isNullOrEmpty(),
                errorData = null,
                onClickSubmitButton = { _, _, _, _, _ -> },
                onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                onDismissSucceedDialog = onDismissSucceedDialog,
                onDismissErrorDialog = { },
                onDismissSkipConfirmDialog = { },
                modifier = modifier,
            )
        }
    }

    /**
     * Draws the scrolling form, then any overlays enabled by the flags; the overlays are composed
     * after the Box so they appear above it. renderUiState sets at most one overlay flag per
     * state, though this function does not enforce that itself.
     */
    @Composable
    fun CreateAccountForm(
        gender: Gender?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?,
        showSkipDialog: Boolean,
        showLoading: Boolean,
        showPromoSuccess: Boolean,
        errorData: ErrorData?,
        onClickSubmitButton: (Gender?, Date?, String?, String?, String?) -> Unit,
        onRequestCreateAccountWithoutPassword: (Gender?, Date?, String?, String?, String?) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // remember has no keys, so each field is seeded from its parameter only when this call
        // enters composition. Later parameter changes at the same call site do not overwrite what
        // the user has typed.
        var genderState by remember { mutableStateOf(gender) }
        var birthdayState by remember { mutableStateOf(birthday) }
        var emailState by remember { mutableStateOf(email) }
        var passwordState by remember { mutableStateOf(password) }
        var promoCodeState by remember { mutableStateOf(promoCode) }

        // The scroll sits on the outer Box so the whole column, including the submit button, stays
        // reachable on short screens.
        Box(modifier = modifier.verticalScroll(rememberScrollState())) {
            // The 20.dp padding and spacing apply between every direct child; the password and
            // promo groups use their own 5.dp spacing for field-to-note gaps.
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                Text(
                    text = stringResource(R.string.title_create_account),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = primaryTextStyles().medium,
                )
                Text(
                    text = stringResource(R.string.label_profile_register_description),
                    modifier = Modifier.fillMaxWidth(),
                    style = secondaryTextStyles().medium,
                )
                // Each input writes straight back into its local state. Nothing reaches the caller
                // until a button is pressed.
                ContentScope.GenderSelector(
                    gender = genderState,
                    onSelectGender = { genderState = it }
                )
                ContentScope.DateField(
                    date = birthdayState,
                    onValueChanged = { newDate -> birthdayState = newDate },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.label_birthday)
                )
                ContentScope.ProfileTextField(
                    value = emailState,
                    onValueChanged = { emailState = it },
                    keyboardType = KeyboardType.Email,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.label_email),
                )
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // KeyboardType.Password only selects the keyboard; any masking depends on
                    // ProfileTextField, whose behaviour is not defined here.
                    ContentScope.ProfileTextField(
                        value = passwordState,
                        onValueChanged = { passwordState = it },
                        keyboardType = KeyboardType.Password,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.label_password),
                    )
                    // A single helper note for the password, drawn with the "※" bullet in the
                    // small subText style.
                    ContentScope.NoteText(
                        text = stringResource(R.string.edittext_helper_password),
                        bullet = "※",
                        style = primaryTextStyles().small.copy(color = appColors().subText),
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    ContentScope.ProfileTextField(
                        value = promoCodeState,
                        onValueChanged = { promoCodeState = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.label_promo_code),
                    )
                    // The helper resource is split on newlines, and each line becomes its own
                    // bulleted entry. For example, a two-line string yields two bullets, and a
                    // string with no newline yields one.
                    ContentScope.NoteTexts(
                        text = StableList(stringResource(R.string.edittext_helper_promo_code_input).split("\n")),
                        bullet = "※",
                        style = primaryTextStyles().small.copy(color = appColors().subText),
                    )
                }
                // Sends the five current local values in the callback's declared order: gender,
                // birthday, email, password, promo code. No validation happens here.
                ContentScope.TextButton(
                    text = stringResource(R.string.button_create_account),
                    onClick = { onClickSubmitButton(genderState, birthdayState, emailState, passwordState, promoCodeState) },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    style = secondaryTextStyles().large,
                )
            }
        }

        // The "back" button only dismisses via the caller. The "later" button forwards all current
        // values, including any typed password, to onRequestCreateAccountWithoutPassword.
        if (showSkipDialog) {
            ContentScope.ConfirmDialog(
                title = stringResource(R.string.title_email_password_skip),
                description = stringResource(R.string.message_email_password_skip),
                confirmButtonText = stringResource(R.string.button_back_to_create_account),
                onConfirmButtonClicked = onDismissSkipConfirmDialog,
                dismissButtonText = stringResource(R.string.button_create_account_later),
                onDismissButtonClicked = { onRequestCreateAccountWithoutPassword(genderState, birthdayState, emailState, passwordState, promoCodeState) },
            )
        }
        // Drawn over the form without disabling it; in SucceededState the buttons are already
        // no-ops.
        if (showLoading) {
            ContentScope.LoadingIndicator()
        }
        // renderUiState turns this on only for PromoAppliedState with a non-empty code. Both
        // dismissing and pressing OK call the same onDismissSucceedDialog.
        if (showPromoSuccess) {
            ContentScope.AlertDialog(
                onDismissRequest = onDismissSucceedDialog,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissSucceedDialog,
                text = stringResource(R.string.message_promo_code_success),
            )
        }
        // Shows whenever errorData is non-null, using its title and detail. Both outside dismissal
        // and OK call onDismissErrorDialog.
        errorData?.let {
            ContentScope.AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissErrorDialog,
                title = errorData.title,
                text = errorData.detail,
            )
        }
    }
}
