/*
 * Puts the registration content in a plain Material Scaffold and passes the scaffold's content
 * padding down as the last argument.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun SocialPlusProfileRegisterScreen(
    uiState: State<RegistrationScreen.RegistrationState>,
    fragment: SocialPlusProfileRegisterFragment,
    context: Context
) {
  Scaffold {
    SocialPlusProfileRegisterContent(uiState, fragment, context, it)
  }
}
