/*
 * Shows the STORES EC login screen and receives the result of an external login activity. The
 * fragment-scoped view model is exposed to the screen as a Lazy holder and read privately through
 * delegation of that same holder, so both sides share one instance.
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
import theme.AppTheme

class LoginStoresEcFragment : Fragment() {

    internal val viewModelHolder = viewModels<StoresEcLoginViewModel> {
        getViewModelFactory()
    }
    private val viewModel: StoresEcLoginViewModel by viewModelHolder
    /**
     * Registered during construction, before the fragment is created, as the activity result API
     * requires.
     */
    internal val loginLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            val callback = StoresEcAuthCallback.fromResult(result)
            // When fromResult yields null, the view model is told that the result could not be
            // received; otherwise it finishes the login with the parsed callback.
            if (callback != null) {
                viewModel.completeFlutterEmchServerLogin(callback)
            } else {
                viewModel.failFlutterEmchServerResultReceive()
            }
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
                    LoginStoresEcScreen(this@LoginStoresEcFragment)
                }
            }
        }
    }

    companion object
}
