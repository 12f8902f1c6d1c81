/*
 * Renders a Compose login form whose look is driven by a sealed state model. LoginContent reads
 * the current UiState and turns it into three display flags for LoginScreen: the loading overlay,
 * the success dialog and the error dialog. LoginScreen keeps its own editable copies of the email,
 * password and promotion code. It checks email and password on every recomposition and hands the
 * typed values to onRequestLogin when sign-in is pressed. Dismissals and reset-password taps go
 * back through callbacks, so the caller owns every state change, and LoginTextField sets masking
 * and keyboard type for each field.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator
import app.dialogs.StyledText
import app.dialogs.TextButton
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.User
import theme.LocalTypography as LocalAppmakerTypography
import theme.LocalTypography
import app.common.getErrorMessage
import app.support.EmailValidator
import app.support.NotNullValidator

/**
 * Groups the state model, the two shared validators and the composables; the validators are its
 * only held values.
 */
object LoginUi {

    /**
     * Every variant carries email, password and promotionCode, so any state can redraw the form
     * with the last submitted values. Variants differ only in their extra payload and in how
     * LoginContent renders them.
     */
    sealed class UiState {
        abstract val email: String
        abstract val password: String
        abstract val promotionCode: String

        /**
         * Plain form with no overlay or dialog.
         */
        data class Loaded(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        /**
         * Same form with the progress indicator drawn over it.
         */
        data class Loading(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        /**
         * The throwable is turned into ErrorData for the error dialog by LoginContent.
         */
        data class Error(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val throwable: Throwable,
        ) : UiState()

        /**
         * Carries the logged-in user; the success dialog appears only when a promotion code was
         * entered.
         */
        data class Succeed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User,
        ) : UiState()

        /**
         * Rendered exactly like Loaded; the user it carries is not read in this file.
         */
        data class Completed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User,
        ) : UiState()
    }

    /**
     * Built from the platform's Patterns.EMAIL_ADDRESS converted to a Kotlin Regex; because it
     * lives in the object, every LoginScreen call shares it.
     */
    val emailValidator = EmailValidator(android.util.Patterns.EMAIL_ADDRESS.toRegex())
    /**
     * Given the string resource for the required-password message; this file reads only the valid
     * flag of its result.
     */
    val passwordValidator = NotNullValidator<String>(R.string.message_password_is_required)

    /**
     * Every branch passes the same callbacks and modifier positionally. Only the sixth argument
     * (isLoading), the seventh (showSucceedDialog) and the ninth (error) change between states.
     */
    @Composable
    fun LoginContent(
        uiState: UiState,
        onRequestLogin: (String, String, String) -> Unit,
        onRequestResetPassword: () -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The when covers the sealed class exhaustively, so adding a UiState variant forces a new
        // branch here.
        when (uiState) {
            is UiState.Loaded -> {
                LoginScreen(
                    uiState.email,
                    uiState.password,
                    uiState.promotionCode,
                    onRequestLogin,
                    onRequestResetPassword,
                    false,
                    false,
                    onDismissSucceedDialog,
                    null,
                    onDismissErrorDialog,
                    modifier
                )
            }

            is UiState.Loading -> {
                LoginScreen(
                    uiState.email,
                    uiState.password,
                    uiState.promotionCode,
                    onRequestLogin,
                    onRequestResetPassword,
                    true,
                    false,
                    onDismissSucceedDialog,
                    null,
                    onDismissErrorDialog,
                    modifier
                )
            }

            is UiState.Succeed -> {
                // The success dialog depends on the submitted code. For example, promotionCode
                // "ABC" shows it, while "" renders the same plain form as Loaded.
                LoginScreen(
                    uiState.email,
                    uiState.password,
                    uiState.promotionCode,
                    onRequestLogin,
                    onRequestResetPassword,
                    false,
                    uiState.promotionCode.isNotEmpty(),
                    onDismissSucceedDialog,
                    null,
                    onDismissErrorDialog,
                    modifier
                )
            }

            is UiState.Error -> {
                // Read inside this branch because getErrorMessage needs a Context to resolve its
                // message.
                val context = LocalContext.current
                val exception = uiState.throwable
                // An AppmakerApiException supplies its own ErrorData. Any other throwable gets a
                // new ErrorData with only the second constructor argument filled, from
                // getErrorMessage, and the rest null.
                val errorData = (exception as? AppmakerApiException)?.errorData
                    ?: ErrorData(null, getErrorMessage(context, exception), null, null)

                LoginScreen(
                    uiState.email,
                    uiState.password,
                    uiState.promotionCode,
                    onRequestLogin,
                    onRequestResetPassword,
                    false,
                    false,
                    onDismissSucceedDialog,
                    errorData,
                    onDismissErrorDialog,
                    modifier
                )
            }

            is UiState.Completed -> {
                // Same arguments as Loaded: no overlay and no dialog.
                LoginScreen(
                    uiState.email,
                    uiState.password,
                    uiState.promotionCode,
                    onRequestLogin,
                    onRequestResetPassword,
                    false,
                    false,
                    onDismissSucceedDialog,
                    null,
                    onDismissErrorDialog,
                    modifier
                )
            }
        }
    }

    /**
     * The progress indicator and both dialogs are emitted after the scrolling Box, so they are
     * composed on top of the form.
     */
    @Composable
    fun LoginScreen(
        email: String,
        password: String,
        promotionCode: String,
        onRequestLogin: (String, String, String) -> Unit,
        onRequestResetPassword: () -> Unit,
        isLoading: Boolean,
        showSucceedDialog: Boolean,
        onDismissSucceedDialog: () -> Unit,
        error: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // remember has no key, so the incoming email only seeds the field on first composition.
        // Later uiState values passed in do not overwrite what the user has typed, and the same
        // holds for the other two fields.
        var emailTextFieldValue by remember { mutableStateOf(email) }
        var passwordTextFieldValue by remember { mutableStateOf(password) }
        // The promotion code is left out of the isValid check that follows, so an empty code never
        // blocks sign-in.
        var promotionCodeTextFieldValue by remember { mutableStateOf(promotionCode) }

        // Validation
        val isValid = listOf(
            emailValidator.validate(emailTextFieldValue),
            passwordValidator.validate(passwordTextFieldValue)
        ).all { item -> item.valid }

        // verticalScroll lets the whole form scroll when it is taller than the space it is given.
        Box(
            modifier = modifier.verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // The 20 dp padding sits inside the scroll area, so it scrolls with the content.
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                // Login Text
                Text(
                    text = stringResource(R.string.title_login),
                    style = LocalTypography.current.heroBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Email Section
                LoginTextField(
                    value = emailTextFieldValue,
                    onValueChange = { emailTextFieldValue = it },
                    label = stringResource(id = R.string.label_email),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Password Section
                LoginTextField(
                    value = passwordTextFieldValue,
                    onValueChange = { passwordTextFieldValue = it },
                    label = stringResource(id = R.string.label_password),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Promotion Code
                LoginTextField(
                    value = promotionCodeTextFieldValue,
                    onValueChange = { promotionCodeTextFieldValue = it },
                    label = stringResource(id = R.string.label_promo_code_option),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )
                // The gap is only 5 dp so the helper text stays close to the promotion code field.
                // The helper resource is split on newlines and each piece gets its own bullet row;
                // a two-line resource yields two StyledText calls.
                Spacer(modifier = Modifier.height(5.dp))

                // Helper for Promo code, one marked line per text line
                stringResource(id = R.string.edittext_helper_promo_code_input).split("\n")
                    .forEach { line ->
                        ContentScope.StyledText(
                            line,
                            bullet = "\u203b",
                            style = LocalTypography.current.secondary.copy(
                                color = Color(0xFF333333)
                            )
                        )
                    }
                Spacer(modifier = Modifier.height(20.dp))

                // Reset password Link
                Text(
                    text = stringResource(R.string.button_reset_password),
                    style = LocalTypography.current.secondary.copy(
                        color = Color(0xFF333333)
                    ),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable { onRequestResetPassword() }
                )
                // Sign-in is enabled only while isValid is true, meaning both email and password
                // pass. It sends the current field values, not those in uiState, to
                // onRequestLogin.
                Spacer(modifier = Modifier.height(20.dp))

                // Sign In Button
                ContentScope.TextButton(
                    text = stringResource(R.string.button_sign_in),
                    onClick = {
                        onRequestLogin(
                            emailTextFieldValue,
                            passwordTextFieldValue,
                            promotionCodeTextFieldValue
                        )
                    },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    style = LocalAppmakerTypography.current.primaryBold,
                    enabled = isValid
                )
            }
        }

        // Loading ProgressBar
        if (isLoading) {
            // Shown only while isLoading is true; it is composed after the Box and so draws over
            // the form.
            ContentScope.ProgressIndicator()
        }

        // Succeed Dialog
        if (showSucceedDialog) {
            // Tapping outside and pressing OK both call onDismissSucceedDialog. The dialog stays
            // on screen until the caller changes the state so that showSucceedDialog becomes
            // false.
            AlertDialog(
                onDismissRequest = onDismissSucceedDialog,
                text = { Text(text = stringResource(R.string.message_login_success)) },
                confirmButton = {
                    TextButton(onClick = onDismissSucceedDialog) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                })
        }

        // Error Dialog
        if (error != null) {
            // When error.title is null, the title slot is passed as null and no title is drawn. A
            // null detail shows as empty text, and both dismiss paths call onDismissErrorDialog.
            AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                title = error.title?.let { title ->
                    @Composable { Text(text = title) }
                },
                text = { Text(text = error.detail ?: "") },
                confirmButton = {
                    TextButton(onClick = onDismissErrorDialog) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                })
        }
    }

    /**
     * Stateless: the value is held by LoginScreen and every edit is reported through
     * onValueChange.
     */
    @Composable
    fun LoginTextField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        isEmail: Boolean,
        isPassword: Boolean,
        modifier: Modifier = Modifier
    ) {
        // Only password fields mask their characters; all other fields show text as typed.
        val visualTransformation = if (isPassword) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
        // isEmail is checked first, so if both flags were true the email keyboard would win. With
        // neither flag set, the default keyboard options apply.
        val keyboardOptions = if (isEmail) {
            KeyboardOptions(keyboardType = KeyboardType.Email)
        } else if (isPassword) {
            KeyboardOptions(keyboardType = KeyboardType.Password)
        } else {
            KeyboardOptions.Default
        }
        // singleLine keeps each entry on one line. The label is drawn in grey with the app's
        // primary typography.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = {
                Text(
                    text = label,
                    style = LocalAppmakerTypography.current.primary.copy(
                        color = Color(0xFF969696)
                    )
                )
            },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true
        )
    }
}
