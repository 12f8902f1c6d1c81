/*
 * When the error dialog is dismissed, the registration state moves to Submitting and keeps the
 * current user and profile.
 */
package sc.stamp.appmaker.template.ui.account

internal class SocialPlusProfileRetryAction(
    private val fragment: SocialPlusProfileRegisterFragment,
) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.viewModel
    val state = viewModel.uiState

    state.value = RegistrationScreen.RegistrationState.Submitting(
        state.value.user,
        state.value.profile
    )
  }
}
