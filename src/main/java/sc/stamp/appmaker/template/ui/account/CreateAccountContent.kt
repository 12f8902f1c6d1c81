/*
 * Builds the account creation screen inside a Scaffold, turning the fragment's methods into the
 * screen's click callbacks and the view model's create request into its register action. Website
 * links open in a Custom Tab through the given context instead of going through the fragment.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.util.openCustomTabUrl

@Composable
internal fun CreateAccountContent(
    uiState: State<CreateAccountScreen.CreateAccountUiState>,
    fragment: CreateAccountFragment,
    context: Context
) {
    Scaffold {
        CreateAccountScreen(
            state = uiState,
            openRegisterDescriptionAction = fragment::openRegisterDescription,
            openPrivacyPolicyAction = fragment::openUrlAppPrivacyPolicy,
            openWebsiteAction = { url -> openCustomTabUrl(context, url, null) },
            backNavigationOnClickListener = fragment::onClickRegisterBack,
            registerAction = fragment.viewModel::dispatchCreateAccountRequest,
        )
    }
}
