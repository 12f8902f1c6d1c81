/*
 * Renders an account-registration form in Jetpack Compose from a sealed registration state.
 * renderRegistrationState turns each state into one call of renderRegistrationForm and picks three
 * things for it: the click handler, whether the busy overlay shows, and which error, if any, to
 * show. The form keeps its own remembered copies of the profile fields, seeded from the state's
 * profile, and builds a new Profile from those copies when the registration button is tapped.
 * Errors appear through showErrorDialog, whose dismissal goes to the callback the caller supplies.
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
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.util.Patterns
import app.common.AppHelpers
import app.dialogs.ContentScope
import app.dialogs.DateField
import app.dialogs.GenderSelector
import app.dialogs.ProfileTextField
import app.dialogs.TextButton
import app.dialogs.ThemedSurface
import app.shopify.webview.textButtonOkLambda
import app.support.EmailValidator
import theme.LocalTypography as LocalDefaultTypography
import theme.LocalTypography as LocalDeprecatedTypography
import jp.co.amiyakitei_group.amiyakitei.R
import java.util.Date
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.type.Gender

object RegistrationScreen {
  /**
   * Every state carries a user and a profile, so the renderer can always read the profile,
   * whatever the state.
   */
  sealed class RegistrationState {
    /**
     * Every field is nullable, so a partly filled form can still be held and submitted as a
     * Profile.
     */
    data class Profile(
      val email: String?,
      val firstName: String?,
      val lastName: String?,
      val birthday: Date?,
      val gender: Gender?,
    ) {
      companion object {
        /** The email must be one (the registration needs it). */
        fun validateEmail(email: String?) = EmailValidator(Patterns.EMAIL_ADDRESS.toRegex()).validate(email)
      }
    }

    abstract val user: User?
    abstract val profile: Profile
    class Editing(override val user: User?, override val profile: Profile) : RegistrationState()
    class Submitting(override val user: User?, override val profile: Profile) : RegistrationState()
    /**
     * At least one of cause or error must be given, and the init block below enforces this.
     */
    class Failed(override val user: User?, override val profile: Profile, val cause: Throwable? = null, val error: ErrorData? = null) : RegistrationState() {
      init {
        // Passing neither throws IllegalArgumentException at construction, so a Failed state never
        // exists without something to report.
        if (error == null && cause == null) {
          throw IllegalArgumentException("errorData and throwable are null")
        }
      }
    }
    class Submitted(override val user: User?, override val profile: Profile) : RegistrationState()
  }

  @Composable
  fun showErrorDialog(title: String?, detail: String, onDismiss: () -> Unit) {
    // Both an outside tap and the OK button call onDismiss. When title is null, the let yields
    // null, so the dialog has no title slot at all rather than an empty one.
    AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = {
        TextButton(onClick = onDismiss,
          content = textButtonOkLambda,
        )
      },
      title = title?.let { { Text(title) } },
      text = { Text(detail) },
    )
  }

  @Composable
  fun renderRegistrationState(
    uiState: RegistrationState,
    onClickRegistrationButton: (RegistrationState.Profile) -> Unit,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier
  ) {
    // The when covers all four subclasses of the sealed class, so adding a state makes it
    // non-exhaustive until this is updated.
    when (uiState) {
      is RegistrationState.Submitting -> {
        val profile = uiState.profile
        // The caller's click handler is passed through, with no overlay and no error.
        renderRegistrationForm(profile, onClickRegistrationButton, false, null, {}, modifier)
      }
      is RegistrationState.Failed -> {
        val profile = uiState.profile
        val cause = uiState.cause
        val error = uiState.error
        // The context is read here because AppHelpers.getErrorMessage needs it to build the
        // message text.
        val context = LocalContext.current
        // Prefer the explicit error, then the API error, then a message built from the throwable
        val errorData =
          error ?: (cause as? AppmakerApiException)?.errorData ?: ErrorData(null, if (cause!=null) AppHelpers.getErrorMessage(context, cause) else null, null, null)

        // The dismiss callback is forwarded only in this branch; the other branches pass an empty
        // lambda, since they have no dialog.
        renderRegistrationForm(
          profile,
          onClickRegistrationButton,
          false,
          errorData,
          onDismissErrorDialog,
          modifier
        )
      }
      is RegistrationState.Submitted -> {
        val profile = uiState.profile
        // Disabled is true here, so the overlay covers the form, and the empty click handler
        // ignores any tap.
        renderRegistrationForm(profile, { _ -> }, true, null, {}, modifier)
      }
      is RegistrationState.Editing -> {
        val profile = uiState.profile
        // The click handler here is an empty lambda, so tapping the button does nothing in this
        // state.
        renderRegistrationForm(profile, { _ -> }, false, null, {}, modifier)
      }
    }
  }
  
  @Composable
  fun renderRegistrationForm(
    profile: RegistrationState.Profile,
    onClickRegistrationButton: (RegistrationState.Profile) -> Unit,
    disabled: Boolean,
    error: ErrorData?,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier
  ) {
    // remember has no keys, so these values are seeded only when this call enters composition.
    // Each when branch calls the form from its own position, so changing state type starts a fresh
    // call and re-seeds the fields from that state's profile.
    var email by remember {
      mutableStateOf(profile.email)
    }
    var firstName by remember {
      mutableStateOf(profile.firstName)
    }
    var lastName by remember {
      mutableStateOf(profile.lastName)
    }
    var birthday by remember {
      mutableStateOf(profile.birthday)
    }
    var gender by remember {
      mutableStateOf(profile.gender)
    }
  
    with(ContentScope) {
      // A Box is used so that the overlay and the dialog below stack on top of the scrolling
      // column.
      Box(modifier = modifier,
      ) {
        Column(
          verticalArrangement = Arrangement.spacedBy(20.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
          modifier = Modifier
            .padding(20.dp)
            .verticalScroll(rememberScrollState())
        ) {
          Text(
            stringResource(R.string.title_create_account),
            modifier = Modifier.fillMaxWidth(),
            style = LocalDeprecatedTypography.current.heroBold,
            textAlign = TextAlign.Center,
          )
          Text(
            stringResource(R.string.label_profile_register_description),
            modifier = Modifier.fillMaxWidth(),
            style = LocalDefaultTypography.current.secondary,
          )
          // The selector writes its choice back into the local gender, which the button later
          // reads.
          GenderSelector(gender, { gender = it })
          Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            // The weight(1f) on both fields splits the row equally, with last name placed before
            // first name.
            ProfileTextField(
              lastName, { lastName = it }, keyboardType = KeyboardType.Text,
              modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
              label = stringResource(R.string.label_last_name),
              enabled = true,
            )
            ProfileTextField(
              firstName, { firstName = it }, keyboardType = KeyboardType.Text,
              modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
              label = stringResource(R.string.label_first_name),
              enabled = true,
            )
          }
          DateField(
            birthday, { birthday = it },
            modifier = Modifier
              .fillMaxWidth(),
            label = stringResource(R.string.label_birthday),
          )
          // The field is disabled, so the email stays as seeded from the profile and is submitted
          // unchanged.
          ProfileTextField(
            email, { email = it }, keyboardType = KeyboardType.Email,
            modifier = Modifier
              .fillMaxWidth(),
            label = stringResource(R.string.label_email),
            enabled = false,
          )
          TextButton(
            text = stringResource(R.string.button_registration),
            onClick = { onClickRegistrationButton(RegistrationState.Profile(email, firstName, lastName, birthday, gender)) },
            modifier = Modifier
              .fillMaxWidth()
              .height(50.dp),
            style = LocalDefaultTypography.current.primaryBold,
          )
        }
  
        // Overlay shown while the form is busy
        if (disabled) {
          // It is drawn after the column inside the Box, so it sits above the form.
          ThemedSurface()
        }
        if (error!=null) {
          // A null detail becomes an empty string, because the dialog requires non-null text.
          showErrorDialog(error.title, error.detail ?: "", onDismissErrorDialog)
        }
      }
    }
  }
}
