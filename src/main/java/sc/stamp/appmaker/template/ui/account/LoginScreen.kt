/*
 * Renders a login form for email, password and an optional promotion code from a sealed UI state
 * supplied by the caller. renderState maps each state to one LoginContent call, choosing whether
 * the loading overlay, the success dialog or the error dialog shows. LoginContent keeps the typed
 * text in its own remembered state and hands it back only through onRequestLogin when sign-in is
 * pressed. Nothing here changes the state it is given, so moving between states and handling the
 * dismiss callbacks are left to the caller. InputField is the single-line text field used for all
 * three inputs.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import common.getErrorMessage
import app.dialogs.ContentScope
import components.LoadingView
import components.StyledText
import components.TextButton
import app.shopify.webview.PromoCodeDialogs
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import scroll.rememberContentScrollState
import scroll.withScrollState
import styles.appTextFieldColors
import theme.LocalDefaultTypography
import theme.LocalDeprecatedTypography
import util.getAccentColor
import util.getAccentInActiveColor
import util.getPrimaryColor
import app.template.InputValidator

/**
 * Holds no fields, so all screen state lives either in the UiState passed in or in the text
 * remembered inside LoginContent.
 */
object LoginScreen {

    /**
     * Every state carries the email, password and promotion code, so whichever state is current,
     * the form can be rebuilt with the text the user entered.
     */
    sealed class UiState {

        abstract val email: String

        abstract val password: String

        abstract val promotionCode: String

        /**
         * Idle form with no overlay and no dialog.
         */
        data class Loaded(
                override val email: String,
                override val password: String,
                override val promotionCode: String,
        ) : UiState()

        /**
         * Same form with LoadingView added.
         */
        data class Loading(
                override val email: String,
                override val password: String,
                override val promotionCode: String,
        ) : UiState()

        /**
         * Login finished; renderState opens the success dialog only when a promotion code was
         * entered.
         */
        data class Succeed(
                override val email: String,
                override val password: String,
                override val promotionCode: String,
        ) : UiState()

        /**
         * Carries the failure, which renderState converts to ErrorData for the error dialog.
         */
        data class Error(
                override val email: String,
                override val password: String,
                override val promotionCode: String,
                val throwable: Throwable,
        ) : UiState()

        /**
         * Renders exactly like Loaded, with no overlay and no dialog.
         */
        data class Completed(
                override val email: String,
                override val password: String,
                override val promotionCode: String,
        ) : UiState()
    }

    @Composable
    fun renderState(
            uiState: UiState,
            onRequestLogin: (String, String, String) -> Unit,
            onRequestResetPassword: () -> Unit,
            onDismissSucceedDialog: () -> Unit,
            onDismissErrorDialog: () -> Unit,
            modifier: Modifier = Modifier,
    ) {
        // Each branch is its own call site in composition, so switching to a different state type
        // starts LoginContent afresh and re-seeds its fields from that state's values. A new state
        // of the same type keeps the text already typed.
        when (uiState) {
            is UiState.Loaded -> {
                LoginContent(
                        defaultEmail = uiState.email,
                        defaultPassword = uiState.password,
                        defaultPromotionCode = uiState.promotionCode,
                        onRequestLogin = onRequestLogin,
                        onRequestResetPassword = onRequestResetPassword,
                        isLoading = false,
                        showSucceedDialog = false,
                        onDismissSucceedDialog = onDismissSucceedDialog,
                        errorData = null,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier,
                )
            }
            is UiState.Loading -> {
                LoginContent(
                        defaultEmail = uiState.email,
                        defaultPassword = uiState.password,
                        defaultPromotionCode = uiState.promotionCode,
                        onRequestLogin = onRequestLogin,
                        onRequestResetPassword = onRequestResetPassword,
                        isLoading = true,
                        showSucceedDialog = false,
                        onDismissSucceedDialog = onDismissSucceedDialog,
                        errorData = null,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier,
                )
            }
            is UiState.Succeed -> {
                // Example: promotionCode "" gives showSucceedDialog false, so only the plain form
                // shows. promotionCode "SPRING" gives true, so the success dialog stays open until
                // the caller handles onDismissSucceedDialog.
                LoginContent(
                        defaultEmail = uiState.email,
                        defaultPassword = uiState.password,
                        defaultPromotionCode = uiState.promotionCode,
                        onRequestLogin = onRequestLogin,
                        onRequestResetPassword = onRequestResetPassword,
                        isLoading = false,
                        showSucceedDialog = uiState.promotionCode.isNotEmpty(),
                        onDismissSucceedDialog = onDismissSucceedDialog,
                        errorData = null,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier,
                )
            }
            is UiState.Error -> {
                // The Context is the receiver of getErrorMessage in the fallback below.
                val context = LocalContext.current
                // Details carried by an AppmakerApiException are shown as they are. Any other
                // throwable, or that exception with null errorDetails, falls back to an ErrorData
                // whose only non-null value is the message from getErrorMessage.
                val errorData =
                        ((uiState.throwable as? AppmakerApiException)?.errorDetails
                                ?: ErrorData(
                                        null,
                                        context.getErrorMessage(uiState.throwable),
                                        null,
                                        null
                                ))
                LoginContent(
                        defaultEmail = uiState.email,
                        defaultPassword = uiState.password,
                        defaultPromotionCode = uiState.promotionCode,
                        onRequestLogin = onRequestLogin,
                        onRequestResetPassword = onRequestResetPassword,
                        isLoading = false,
                        showSucceedDialog = false,
                        onDismissSucceedDialog = onDismissSucceedDialog,
                        errorData = errorData,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier,
                )
            }
            is UiState.Completed -> {
                LoginContent(
                        defaultEmail = uiState.email,
                        defaultPassword = uiState.password,
                        defaultPromotionCode = uiState.promotionCode,
                        onRequestLogin = onRequestLogin,
                        onRequestResetPassword = onRequestResetPassword,
                        isLoading = false,
                        showSucceedDialog = false,
                        onDismissSucceedDialog = onDismissSucceedDialog,
                        errorData = null,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier,
                )
            }
        }
    }

    @Composable
    fun LoginContent(
            defaultEmail: String,
            defaultPassword: String,
            defaultPromotionCode: String,
            onRequestLogin: (String, String, String) -> Unit,
            onRequestResetPassword: () -> Unit,
            isLoading: Boolean,
            showSucceedDialog: Boolean,
            onDismissSucceedDialog: () -> Unit,
            errorData: ErrorData?,
            onDismissErrorDialog: () -> Unit,
            modifier: Modifier = Modifier,
    ) {
        // remember has no keys, so the default values seed these fields only the first time this
        // call site composes. After that they change only through the onValueChange lambdas below.
        var email by remember { mutableStateOf(defaultEmail) }
        var password by remember { mutableStateOf(defaultPassword) }
        var promotionCode by remember { mutableStateOf(defaultPromotionCode) }
        // Recomputed on every recomposition from the current text, so the sign-in button's enabled
        // state follows each keystroke.
        val emailValidation = InputValidator.validate(InputValidator.Condition.Email, email)
        val passwordValidation =
                InputValidator.validate(InputValidator.Condition.Password(), password)
        // Sign-in is enabled only when both the email and the password checks pass. The promotion
        // code is never validated, so an empty or arbitrary code never blocks the button.
        val loginButtonEnabled =
                arrayOf(emailValidation, passwordValidation).all { it.isValid }

        // The scroll state is applied to the Box, so the whole column scrolls as one when the
        // fields and captions overflow the screen.
        Box(modifier = modifier.withScrollState(rememberContentScrollState()), Alignment.TopStart) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(id = R.string.title_login),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalDeprecatedTypography.current.heroBold,
                )

                Spacer(modifier = Modifier.height(20.dp))

                InputField(
                    value = email,
                    onValueChange = { email = it },
                    label = stringResource(id = R.string.label_email),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(20.dp))

                InputField(
                    value = password,
                    onValueChange = { password = it },
                    label = stringResource(id = R.string.label_password),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(20.dp))

                InputField(
                    value = promotionCode,
                    onValueChange = { promotionCode = it },
                    label = stringResource(id = R.string.label_promo_code_option),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(5.dp))
                // The helper resource can hold several lines. Each line becomes its own StyledText
                // with the same prefix and caption style, so a resource with two lines yields two
                // prefixed captions.
                stringResource(id = R.string.edittext_helper_promo_code_input)
                    .split("\n")
                    .forEach { content ->
                        val captionStyle = LocalDeprecatedTypography.current.captionRegular
                        val context = LocalContext.current
                        val isInspectionMode = LocalInspectionMode.current
                        // The whole theme palette is resolved; only the text color is applied.
                        Color(0xFF4D4D4D)
                        Color(0xFFB3B3B3)
                        Color(0xFFA0A0A0)
                        val textColor = Color(0xFF333333)
                        Color(0xFF969696)
                        Color(0xFFCBCBCB)
                        Color(0xFFE7E7E7)
                        Color(0xFFF2F2F2)
                        if (!isInspectionMode) {
                            Color(getPrimaryColor(context))
                        }
                        if (isInspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
                        if (isInspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
                        // The prefix is passed separately from the text, so every caption line
                        // starts with the same mark without storing it in the resource.
                        ContentScope.StyledText(
                            text = content,
                            prefix = "\u203b",
                            textStyle = captionStyle.copy(color = textColor),
                        )
                    }

                Spacer(modifier = Modifier.height(20.dp))

                // Underlined caption text that acts as a link to password reset.
                val resetPasswordText = stringResource(id = R.string.button_reset_password)
                val captionStyle = LocalDeprecatedTypography.current.captionRegular
                val context = LocalContext.current
                val isInspectionMode = LocalInspectionMode.current
                // The whole theme palette is resolved; only the text color is applied.
                Color(0xFF4D4D4D)
                Color(0xFFB3B3B3)
                Color(0xFFA0A0A0)
                val textColor = Color(0xFF333333)
                Color(0xFF969696)
                Color(0xFFCBCBCB)
                Color(0xFFE7E7E7)
                Color(0xFFF2F2F2)
                if (!isInspectionMode) {
                    Color(getPrimaryColor(context))
                }
                if (isInspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
                if (isInspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
                // onRequestResetPassword takes no arguments, so the typed email is not handed to
                // the reset flow from here.
                Text(
                    text = resetPasswordText,
                    modifier = Modifier.clickable(onClick = onRequestResetPassword),
                    style = captionStyle.copy(color = textColor),
                    textDecoration = TextDecoration.Underline,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The click reads the current remembered values, not the defaults, so edits made
                // since the last state change are what reach onRequestLogin.
                ContentScope.TextButton(
                    content = stringResource(id = R.string.button_sign_in),
                    onClick = { onRequestLogin(email, password, promotionCode) },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = loginButtonEnabled,
                )
            }
        }

        // Emitted outside the scrolling Box, so the overlay does not scroll with the form. The
        // form under it is still composed with the text the user entered.
        if (isLoading) {
            ContentScope.LoadingView()
        }

        // Tapping outside and pressing OK both call onDismissErrorDialog. The dialog therefore
        // stays on screen until the caller replaces the Error state.
        if (errorData != null) {
            // A null title drops the title slot entirely rather than showing an empty line, while
            // a null detail is shown as an empty string.
            AlertDialog(
                    onDismissRequest = onDismissErrorDialog,
                    confirmButton = {
                        TextButton(
                                onClick = onDismissErrorDialog,
                                content = PromoCodeDialogs.promoOkButtonAltContent,
                        )
                    },
                    title = errorData.title?.let { title -> @Composable { Text(text = title) } },
                    text = { Text(text = errorData.detail ?: "") },
            )
        }

        // Dismissal works like the error dialog: both paths call onDismissSucceedDialog, and the
        // dialog stays until showSucceedDialog turns false.
        if (showSucceedDialog) {
            // The message and button contents come from PromoCodeDialogs, so this dialog shows the
            // same text as other promotion code flows that use those values.
            AlertDialog(
                    onDismissRequest = onDismissSucceedDialog,
                    confirmButton = {
                        TextButton(
                                onClick = onDismissSucceedDialog,
                                content = PromoCodeDialogs.promoOkButtonContent,
                        )
                    },
                    text = PromoCodeDialogs.promoSuccessMessageContent,
            )
        }
    }

    /**
     * The flags choose masking and keyboard type; the field's value stays owned by the caller
     * through value and onValueChange.
     */
    @Composable
    fun InputField(
            value: String,
            onValueChange: (String) -> Unit,
            label: String,
            isEmail: Boolean,
            isPassword: Boolean,
            modifier: Modifier = Modifier,
    ) {
        // singleLine keeps each input on one line, so pressing enter does not add a newline to the
        // email, password or code.
        TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier,
                label = {
                    val customTypography = LocalDefaultTypography.current
                    val context = LocalContext.current
                    val isInspectionMode = LocalInspectionMode.current
                    // The whole theme palette is resolved; only the label color is applied.
                    Color(0xFF4D4D4D)
                    Color(0xFFB3B3B3)
                    Color(0xFFA0A0A0)
                    Color(0xFF333333)
                    val labelColor = Color(0xFF969696)
                    Color(0xFFCBCBCB)
                    Color(0xFFE7E7E7)
                    Color(0xFFF2F2F2)
                    if (!isInspectionMode) {
                        Color(getPrimaryColor(context))
                    }
                    if (isInspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
                    if (isInspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
                    Text(
                            text = label,
                            style = customTypography.secondary.copy(color = labelColor)
                    )
                },
                visualTransformation =
                    if (isPassword) {
                        // Masking affects display only; onValueChange still receives the plain
                        // characters typed.
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    },
                keyboardOptions =
                    when {
                        // isEmail is checked first, so if both flags were true the email keyboard
                        // would be used while the text stays masked.
                        isEmail -> KeyboardOptions(keyboardType = KeyboardType.Email)
                        isPassword -> KeyboardOptions(keyboardType = KeyboardType.Password)
                        else -> KeyboardOptions.Default
                    },
                singleLine = true,
                colors = appTextFieldColors(),
        )
    }
}
