package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import theme.AppTheme

/**
 * Compose-hosted registration screen. The host activity implements OnProfileRegisteredListener.
 */
class SocialPlusProfileRegisterFragment : Fragment() {

    val viewModel: ProfileRegisterViewModel by viewModels { viewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SocialPlusProfileRegisterContent(viewModel = viewModel)
                }
            }
        }
    }

    /**
     * The host activity implements this and finishes with RESULT_OK when it is called.
     */
    interface OnProfileRegisteredListener {
        fun onProfileRegistered()
    }
}
