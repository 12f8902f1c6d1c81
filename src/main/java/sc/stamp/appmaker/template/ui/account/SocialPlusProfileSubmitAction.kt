/*
 * Handles the register button. It validates the entered profile, then either creates a user or
 * updates the existing user's profile inside the view model's scope. If validation fails, it shows
 * the messages as a Failed state instead. Whether it creates or updates depends on whether the
 * current state already holds a user.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import app.core2.Appmaker
import sc.stamp.appmaker.data.ErrorData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SocialPlusProfileSubmitAction(
    private val fragment: SocialPlusProfileRegisterFragment,
    private val context: Context
) : (RegistrationScreen.RegistrationState.Profile) -> Unit {
  override fun invoke(profile: RegistrationScreen.RegistrationState.Profile) {
    // A mini-app id that does not parse as an Int, such as "abc", ends the submit with no state
    // change.
    val shopId: Int = Appmaker.requireAppmaker().config.miniAppId.toIntOrNull() ?: return

    val viewModel = fragment.viewModel
    val socialPlusIdentifier: String =
        fragment.arguments?.getString("social_plus_identifier").orEmpty()
    val validations = sequenceOf(
        RegistrationScreen.RegistrationState.Profile.validateEmail(profile.email)
    )
    // Only the email is validated, so the outcome depends on that single check.
    val isValid = validations.all { it.valid }
    // The sequence is evaluated again here; each failed check brings its messages.
    val validationErrors = validations
        .flatMap { it.messageResourceIds }
        .toList()
    val state = viewModel.uiState
    if (isValid) {
      val user = state.value.user
      if (user == null) {
        viewModel.viewModelScope.launch {
          viewModel.createUser(profile, shopId, socialPlusIdentifier,
              onSuccess = UserCreatedHandler(viewModel, profile)
          )
        }
      }
      else {
        viewModel.viewModelScope.launch {
          viewModel.updateProfile(user, profile)
        }
      }
    }
    else {
      // Each message resource id is looked up through the context, and the messages are joined one
      // per line, so two messages "A" and "B" give "A\nB".
      val errorMessage: String =
          validationErrors.map(context::getString).joinToString(separator = "\n")
      // Failed keeps the existing user and stores the submitted profile, so the form keeps what
      // was typed.
      state.value = RegistrationScreen.RegistrationState.Failed(
          user = state.value.user,
          profile = profile,
          error = ErrorData(null, errorMessage, null, null)
      )
    }
  }
}
