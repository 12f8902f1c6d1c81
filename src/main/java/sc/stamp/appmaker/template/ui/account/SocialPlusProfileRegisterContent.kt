/*
 * Draws the registration state inside the scaffold padding. The register button is wired to the
 * submit action, and dismissing the error dialog is wired to the retry action.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

@Composable
internal fun SocialPlusProfileRegisterContent(
    uiState: State<RegistrationScreen.RegistrationState>,
    fragment: SocialPlusProfileRegisterFragment,
    context: Context,
    it: PaddingValues
) {
  // Both action objects are rebuilt on each recomposition. They read the fragment's view model
  // only when invoked, not when built.
  RegistrationScreen.renderRegistrationState(
      uiState = uiState.value,
      onClickRegistrationButton = SocialPlusProfileSubmitAction(fragment, context),
      onDismissErrorDialog = SocialPlusProfileRetryAction(fragment),
      modifier = Modifier.padding(it)
  )
}
