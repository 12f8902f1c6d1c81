/*
 * Renders an account-deletion form with Compose, plus the dialogs around it, driven by a deletion
 * state supplied from outside. DeleteAccountState maps each state to one call of
 * DeleteAccountContent, choosing which callbacks stay live and whether the completion dialog or
 * loading indicator shows. DeleteAccountContent keeps the typed comment and the confirm-dialog
 * flag as local remembered state. Tapping the delete button opens AlertDialog, and confirming it
 * hands the current comment to onDeleteRequested. ConfirmDialog then reports completion through
 * onAccountDeleted.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog as MaterialAlertDialog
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
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope as AppComponents
import app.dialogs.StyledText as DescriptionText
import app.dialogs.ThemedSurface as LoadingIndicator
import app.dialogs.TextButton
import app.shopify.webview.DeleteAccountDialogs
import theme.appTextFieldColors as textFieldColors
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.account.DeleteAccountViewModel.DeleteAccountState
import app.theme.AppmakerCompositionLocals
import app.util.getAccentColor as accentColor
import app.util.getAccentInActiveColor as textColor
import app.util.getPrimaryColor as themeColor

object DeleteAccountScreen {

  @Composable
  fun ConfirmDialog(
    onConfirm: () -> Unit
  ) {
    // Back press or tapping outside also calls onConfirm, so this dialog cannot be closed without
    // reporting that the account was deleted.
    MaterialAlertDialog(
      onDismissRequest = onConfirm,
      confirmButton = {
        TextButton(
          onClick = onConfirm,
          content = DeleteAccountDialogs.deleteAccountOkButtonContent,
        )
      },
      text = DeleteAccountDialogs.deleteAccountCompleteContent,
    )
  }

  @Composable
  fun AlertDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
  ) {
    // Only the confirm button forwards the request; the cancel button, back press and outside taps
    // all go through onDismiss.
    MaterialAlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = {
        TextButton(
          onClick = onConfirm,
          content = DeleteAccountDialogs.okButtonContent,
        )
      },
      dismissButton = {
        TextButton(
          onClick = onDismiss,
          content = DeleteAccountDialogs.cancelButtonContent,
        )
      },
      title = DeleteAccountDialogs.deleteAccountTitleContent,
      text = DeleteAccountDialogs.deleteAccountMessageContent,
    )
  }

  // Outside of previews the theme colors are resolved from the context; the text itself uses a fixed color.
  @Composable
  private inline fun primaryTextColor(): Color {
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    if (!isInspectionMode) {
      Color(themeColor(context))
      Color(accentColor(context))
      Color(textColor(context))
    }
    // Every caller in this object gets this same fixed dark gray, whether or not inspection mode
    // is on.
    return Color(0xFF333333)
  }

  @Composable
  fun DeleteAccountContent(
    onDeleteRequested: (String) -> Unit,
    onAccountDeleted: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    comment: String? = null,
    showAlert: Boolean = false,
    showAccountDeleted: Boolean = false,
  ) {
    // Seeded from the parameter only when this call enters composition, so later changes to
    // comment do not overwrite what the user typed. Each when branch in DeleteAccountState is its
    // own call site, so a change of state type seeds it again from that state's comment.
    var currentComment by remember {
      mutableStateOf(comment.orEmpty())
    }
    // Confirming the alert does not clear this flag. The dialog stays up until the user cancels,
    // or until the state changes branch and this call composes afresh with showAlert false.
    var isDialogShow by remember {
      mutableStateOf(showAlert)
    }

    Column(
      modifier = modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(16.dp))
      Text(
        text = stringResource(R.string.message_delete_account),
        modifier = Modifier.fillMaxWidth(),
        style = AppmakerCompositionLocals.LocalDefaultTypography.current.primary.copy(color = primaryTextColor()),
        textAlign = TextAlign.Center,
      )
      Spacer(Modifier.height(20.dp))
      // The three sub-messages render in this fixed order, each with the same secondary style and
      // 14 dp side padding.
      listOf(
        R.string.sub_message_delete_account_1,
        R.string.sub_message_delete_account_2,
        R.string.sub_message_delete_account_3,
      ).forEach { message ->
        AppComponents.DescriptionText(
          text = stringResource(message),
          style = AppmakerCompositionLocals.LocalDefaultTypography.current.secondary.copy(color = primaryTextColor()),
          modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
        )
      }
      Spacer(Modifier.height(20.dp))
      // Keystrokes only update currentComment; nothing goes upward until the alert is confirmed.
      OutlinedTextField(
        value = currentComment,
        colors = textFieldColors(),
        modifier = Modifier
          .fillMaxWidth()
          .defaultMinSize(minHeight = 90.dp).padding(horizontal = 14.dp),
        onValueChange = {
          currentComment = it
        },
        placeholder = DeleteAccountDialogs.deleteAccountCommentContent,
      )
      Spacer(Modifier.height(14.dp))
      // The button only opens the alert, so deletion always needs this second confirmation.
      AppComponents.TextButton(
        text = stringResource(R.string.button_delete_account),
        onClick = {
          isDialogShow = true
        },
        style = AppmakerCompositionLocals.LocalDefaultTypography.current.tertiary,
        modifier = Modifier
          .fillMaxWidth()
          .defaultMinSize(minHeight = 50.dp).padding(horizontal = 14.dp),
      )
      Spacer(Modifier.height(80.dp))
    }
    if (isDialogShow) {
      AlertDialog(
        onConfirm = {
          onDeleteRequested(currentComment)
        },
        onDismiss = {
          isDialogShow = false
        },
      )
    }
    // Read straight from the parameter rather than remembered, so the completion dialog shows for
    // as long as the state is AccountDeleted.
    if (showAccountDeleted) {
      ConfirmDialog(
        onConfirm = {
          onAccountDeleted()
        },
      )
    }
    // Only the Loading branch passes true, so the indicator appears alongside the form while the
    // request is pending.
    if (isLoading) {
      AppComponents.LoadingIndicator()
    }
  }

  @Composable
  fun DeleteAccountState(
    uiState: DeleteAccountState,
    onDeleteRequested: (String) -> Unit,
    onAccountDeleted: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    // Each state type gets its own call; any other subtype renders nothing.
    when (uiState) {
      is DeleteAccountState.Init -> {
        // Requests are forwarded, and the completion callback is a no-op because no completion
        // dialog is shown here.
        DeleteAccountContent(
          onDeleteRequested = onDeleteRequested,
          modifier = modifier,
          comment = uiState.comment,
          onAccountDeleted = {},
        )
      }

      is DeleteAccountState.Loading -> {
        // The request callback ignores its argument, so confirming the alert that is still open
        // cannot send a second request while loading.
        DeleteAccountContent(
          isLoading = true,
          onDeleteRequested = { _ -> },
          modifier = modifier,
          comment = uiState.comment,
          onAccountDeleted = {},
        )
      }

      is DeleteAccountState.AccountDeleted -> {
        // After deletion, new requests are ignored and only the completion dialog is wired to
        // onAccountDeleted.
        DeleteAccountContent(
          onDeleteRequested = { _ -> },
          modifier = modifier,
          comment = uiState.comment,
          onAccountDeleted = onAccountDeleted,
          showAccountDeleted = true,
        )
      }

      is DeleteAccountState.Error -> {
        // Renders the same form as Init with requests forwarded again, so the user can retry with
        // the comment carried by the state.
        DeleteAccountContent(
          onDeleteRequested = onDeleteRequested,
          modifier = modifier,
          comment = uiState.comment,
          onAccountDeleted = {},
        )
      }

      else -> {}
    }
  }
}
