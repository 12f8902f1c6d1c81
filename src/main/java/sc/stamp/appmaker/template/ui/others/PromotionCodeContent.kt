/*
 * Renders a promotion-code entry screen in Jetpack Compose and the alerts that report its outcome.
 * PromotionCodeScreen takes a PromotionUiState and maps each variant to one call of
 * PromotionCodeForm, choosing which callbacks stay live and whether the loading surface, success
 * alert or error alert appears. The form keeps the typed code in local state and only hands it to
 * the submit callback. It never changes the UI state itself, so the caller must move the state
 * along and supply the dismiss handlers that close the alerts. ShowPromotionMessage is the alert
 * shared by both outcomes.
 */
package sc.stamp.appmaker.template.ui.others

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.common.getErrorMessage
import app.dialogs.ContentScope
import app.dialogs.PrimaryButton
import app.dialogs.ThemedSurface
import app.others.okButtonContent
import app.others.promoCodeInputContent
import app.theme.AppmakerCompositionLocals.LocalDefaultTypography
import app.theme.AppmakerCompositionLocals.LocalDeprecatedTypography
import theme.appTextFieldColors
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Groups the screen, its form, its alert and its state types under one name.
 */
object PromotionCodeContent {

    /**
     * Both the OK button and a dismiss request, such as a tap outside the alert, call the same
     * onDismiss, so the caller handles both the same way.
     */
    @Composable
    fun ShowPromotionMessage(title: String?, detail: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss, content = okButtonContent) },
            title = title?.let { { Text(text = it) } },
            text = { Text(text = detail) }
        )
    }

    /**
     * A stateless view of the flags it receives. At most one loading surface is shown, plus up to
     * two alerts if showSuccess is true and error is non-null together, though no branch of
     * PromotionCodeScreen passes that combination.
     */
    @Composable
    fun PromotionCodeForm(
        defaultPromotionCode: String,
        onClickSubmitButton: (promotionCode: String) -> Unit,
        onClickAboutPromotionCode: (() -> Unit)?,
        showLoading: Boolean,
        showSuccess: Boolean,
        onDismissSuccessDialog: () -> Unit,
        error: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Not keyed on defaultPromotionCode, so a new default is ignored while this call stays in
        // composition. Each when branch in PromotionCodeScreen is a separate call site, so a
        // change of state variant seeds the field again from that state's promotionCode.
        val promotionCode = remember { mutableStateOf(defaultPromotionCode) }

        Box(modifier) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(stringResource(R.string.message_input_promotion_code))
                Spacer(Modifier.height(20.dp))
                OutlinedTextField(
                    value = promotionCode.value,
                    onValueChange = { promotionCode.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = promoCodeInputContent,
                    singleLine = true,
                    colors = appTextFieldColors(),
                )
                Spacer(Modifier.height(20.dp))
                val buttonStyle = LocalDefaultTypography.current.primaryBold
                // The last argument is true only when the field holds at least one character. The
                // click lambda reads the state at tap time, so the submitted code is the latest
                // typed text.
                ContentScope.PrimaryButton(
                    stringResource(R.string.button_send),
                    { onClickSubmitButton(promotionCode.value) },
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    buttonStyle,
                    promotionCode.value.isNotEmpty()
                )
                Spacer(Modifier.height(20.dp))
                // The about link is composed only when a callback is supplied. In EditingState
                // this is whatever the host passed, which may be null.
                if (onClickAboutPromotionCode != null) {
                    val context = LocalContext.current
                    val inspectionMode = LocalInspectionMode.current
                    // Theme colours are only resolved outside of previews; the link keeps a fixed dark grey.
                    if (!inspectionMode) {
                        getPrimaryColor(context)
                        getAccentColor(context)
                        getAccentInActiveColor(context)
                    }
                    Text(
                        text = stringResource(R.string.button_about_promotion_code),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onClickAboutPromotionCode()
                            },
                        style = LocalDeprecatedTypography.current.bodyPrimaryRegular.copy(
                            color = Color(0xFF333333)
                        ),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Drawn after the Box and outside it, so the caller's layout decides how it sits relative
        // to the form. Only LoadingState2 sets this flag.
        if (showLoading) {
            ContentScope.ThemedSurface()
        }
        // Only SuccessState sets this. It has no title and shows the fixed success message.
        if (showSuccess) {
            ShowPromotionMessage(
                null,
                stringResource(R.string.message_promo_code_success),
                onDismissSuccessDialog
            )
        }
        // The alert uses the error's own title and detail. A missing detail becomes empty text
        // rather than skipping the alert.
        if (error != null) {
            ShowPromotionMessage(
                error.title,
                error.detail ?: "",
                onDismissErrorDialog
            )
        }
    }

    /**
     * Every state except EditingState replaces the submit and about callbacks with no-op lambdas.
     * Taps made while submitting, loading or showing a result therefore do nothing.
     */
    @Composable
    fun PromotionCodeScreen(
        uiState: PromotionCodeContent.PromotionUiState,
        onClickSubmitButton: (promotionCode: String) -> Unit,
        onClickAboutPromotionCode: (() -> Unit)?,
        onDismissSuccessDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Worked mapping: SubmittingState shows the plain form with no overlay. LoadingState2 adds
        // the loading surface. SuccessState opens the success alert. ErrorState opens the error
        // alert with onDismissErrorDialog as its only live callback.
        when (uiState) {
            is PromotionUiState.EditingState -> PromotionCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = onClickSubmitButton,
                onClickAboutPromotionCode,
                false,
                false,
                { },
                null,
                { },
                modifier = modifier,
            )

            is PromotionUiState.SubmittingState -> PromotionCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = { },
                onClickAboutPromotionCode = { },
                false,
                false,
                { },
                null,
                { },
                modifier = modifier,
            )

            is PromotionUiState.LoadingState2 -> PromotionCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = { },
                onClickAboutPromotionCode = { },
                true,
                false,
                { },
                null,
                { },
                modifier = modifier,
            )

            is PromotionUiState.SuccessState -> PromotionCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = { },
                onClickAboutPromotionCode = { },
                false,
                true,
                onDismissSuccessDialog,
                null,
                { },
                modifier = modifier,
            )

            is PromotionUiState.ErrorState -> PromotionCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = { },
                onClickAboutPromotionCode = { },
                false,
                false,
                { },
                error = (uiState.error as? AppmakerApiException)?.errorData
                    ?: ErrorData(
                        null,
                        getErrorMessage(
                            LocalContext.current,
                            uiState.error
                        ),
                        null,
                        null
                    ),
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier
            )
        }
    }

    /**
     * Every variant carries promotionCode, so the text field can be refilled with the code when
     * the screen moves between states.
     */
    sealed class PromotionUiState {
        abstract val promotionCode: String
        /**
         * realPromotionCode (the app's referral page) is read by the screen's host, not by the form.
         */
        class EditingState(override val promotionCode: String, val realPromotionCode: String?) :
            PromotionUiState()

        /**
         * Shows the same inputs as editing but with submit disabled by a no-op callback and no
         * loading surface.
         */
        class SubmittingState(override val promotionCode: String) : PromotionUiState()
        class LoadingState2(override val promotionCode: String) : PromotionUiState()
        class SuccessState(override val promotionCode: String) : PromotionUiState()
        /**
         * The throwable is turned into ErrorData inside PromotionCodeScreen. An
         * AppmakerApiException with non-null errorData is shown as is. Any other throwable, or
         * such an exception whose errorData is null, falls back to a new ErrorData holding the
         * message from getErrorMessage for the current context.
         */
        class ErrorState(override val promotionCode: String, val error: Throwable) :
            PromotionUiState()
    }
}
