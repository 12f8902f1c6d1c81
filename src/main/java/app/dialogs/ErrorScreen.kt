/*
 * Shows an error message with a single full-width button, either inline with a retry action or
 * inside a dialog whose OK button logs the user out. Root connects the screen to ErrorViewModel:
 * the OK button calls logout, and Root listens for the view model's logout signal to restart
 * navigation from the hosting activity. ErrorWithRetry decides which of the two layouts to show
 * from isLoading, and ErrorMessageView draws both: centred text, a 20dp gap, then the button.
 */
package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialogs.ContentScope as AppComponents
import app.template.rememberTemplateViewModelFactory as rememberViewModelFactory
import app.theme.AppmakerCompositionLocals
import app.util.findActivity
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.TemplateActivity

object ErrorScreen {
    @Composable
    fun Root(
        modifier: Modifier = Modifier,
        isLoading: Boolean,
        viewModel: ErrorViewModel = viewModel(factory = rememberViewModelFactory()),
        errorMessage: String,
        onRequestRefresh: () -> Unit
    ) {
        // findActivity can yield null, for example when the composition is not hosted in an
        // activity; the logout navigation below is then skipped.
        val parentActivity = LocalContext.current.findActivity()
        // Keyed on Unit, so collection starts once when Root enters composition and is cancelled
        // when it leaves. A logout signal emitted while no collector is active is not seen here.
        LaunchedEffect(Unit) {
            viewModel.logoutFlow.collect {
                // Navigation happens only for a true value and a non-null activity, and it passes
                // null as the second argument.
                if (it && parentActivity != null)
                    TemplateActivity.NavigationLauncher.startWithIndex(parentActivity, null)
            }
        }
        // The logout lambda goes through the view model, so the navigation above runs only after
        // the repository logout completes.
        ErrorWithRetry(
            isLoading = isLoading,
            errorMessage = errorMessage,
            onRequestLogout = { viewModel.logout() },
            onRequestRefresh = onRequestRefresh,
            modifier = modifier
        )
    }

    @Composable
    fun ErrorWithRetry(
        isLoading: Boolean,
        errorMessage: String,
        onRequestLogout: () -> Unit,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // When isLoading is true, the message is shown in a dialog with an OK button that
            // triggers logout. When it is false, the message is shown inline with a retry button
            // that calls the caller's refresh callback.
            if (isLoading) {
                AppComponents.Dialog {
                    ErrorMessageView(
                        errorMessage = errorMessage,
                        buttonText = stringResource(R.string.button_ok),
                        onClickButton = onRequestLogout
                    )
                }
            } else {
                // Only the inline form gets 20dp horizontal padding; the dialog form relies on the
                // dialog's own layout.
                ErrorMessageView(
                    errorMessage = errorMessage,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    buttonText = stringResource(R.string.button_retry),
                    onClickButton = onRequestRefresh
                )
            }
        }
    }

    @Composable
    fun ErrorMessageView(
        errorMessage: String,
        buttonText: String,
        onClickButton: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val textAppearance = AppmakerCompositionLocals.DefaultTypography.current.primary
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            // Theme colours are read from the context, previews use fixed values
            val primaryColor = if (isInspectionMode) null else Color(getPrimaryColor(context))
            val accentColor = if (isInspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
            val textColor = if (isInspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
            // Full width combined with centre alignment keeps wrapped lines centred under each
            // other rather than shrinking the text block.
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth(),
                style = textAppearance.copy(color = textColor, textAlign = TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The button uses bodySecondaryBold from LocalTypography, while the message above uses
            // the primary style from DefaultTypography.
            AppComponents.PrimaryButton(
                buttonText,
                onClickButton,
                Modifier.fillMaxWidth(),
                AppmakerCompositionLocals.LocalTypography.current.bodySecondaryBold
            )
        }
    }
}
