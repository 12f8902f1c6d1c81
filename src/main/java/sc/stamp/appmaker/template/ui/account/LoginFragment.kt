/*
 * Shows the login screen in Compose and owns the launcher for profile registration that follows a
 * login. The launcher is registered in a property initializer, which runs before the fragment is
 * created, as registerForActivityResult requires. LoginScreenContent receives the fragment and can
 * reach both the launcher and the view model through it.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.getViewModelFactory
import sc.stamp.appmaker.template.ui.TemplateActivity
import theme.AppTheme

class LoginFragment : Fragment() {

    /**
     * A ProfileViewModel scoped to this fragment, built by the app's factory on first access.
     */
    internal val viewModel: ProfileViewModel by viewModels<ProfileViewModel> {
        getViewModelFactory()
    }

    /**
     * Profile registration after a login: when it closes, the main screen opens again, signed in.
     */
    internal val profileRegisterLauncher = registerForActivityResult(StartActivityForResult()) {
        // The result itself is ignored, so ending registration in any way leads back to the main
        // screen.
        TemplateActivity.NavigationLauncher.startWithOptionalIndex(requireActivity(), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    LoginScreenContent(fragment = this@LoginFragment)
                }
            }
        }
    }

    companion object
}
