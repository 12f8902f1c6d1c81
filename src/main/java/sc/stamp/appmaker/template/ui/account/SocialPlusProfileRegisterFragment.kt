/*
 * Shows the profile-registration Compose screen backed by ProfileRegisterViewModel and watches its
 * state. When the state becomes Editing, the fragment notifies the hosting activity through
 * OnProfileRegisteredListener. The screen composable receives the state, this fragment and the
 * current context.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.getViewModelFactory
import theme.AppTheme

class SocialPlusProfileRegisterFragment : Fragment() {

    /**
     * Created on first access through the shared factory and scoped to this fragment.
     */
    val viewModel: ProfileRegisterViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val uiState = viewModel.uiStateFlow.collectAsState()
                    // Editing follows the saved profile: the host closes with RESULT_OK.
                    LaunchedEffect(uiState.value) {
                        if (uiState.value is RegistrationScreen.RegistrationState.Editing) {
                            (activity as? OnProfileRegisteredListener)?.onProfileRegistered()
                        }
                    }
                    SocialPlusProfileRegisterScreen(uiState, this@SocialPlusProfileRegisterFragment, LocalContext.current)
                }
            }
        }
    }

    /**
     * The host implements this interface. The fragment reaches it with a safe cast, so a host that
     * does not implement it gets no callback.
     */
    interface OnProfileRegisteredListener {
        fun onProfileRegistered()
    }
}
