/*
 * Shows the profile registration screen as Compose content inside a fragment. The fragment passes
 * itself to ProfileRegisterScreen, so the screen can reach the view model and the navigation
 * arguments. OnRegisterListener is the completion callback a host implements.
 * ProfileRegisterActivity implements it.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.shopify.webview.ProfileRegisterFragmentArgs
import app.util.getViewModelFactory
import theme.AppTheme

class ProfileRegisterFragment : Fragment() {
    interface OnRegisterListener {
        fun onRegistered()
    }

    /**
     * The view model is created lazily on first access and scoped to this fragment. It survives
     * configuration changes.
     */
    internal val viewModel: ProfileRegisterViewModel2 by viewModels { getViewModelFactory() }
    /**
     * For the start destination, these arguments come from the bundle the activity passed to
     * setGraph.
     */
    internal val navArgs: ProfileRegisterFragmentArgs by navArgs()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme{
                    ProfileRegisterScreen(this@ProfileRegisterFragment)
                }
            }
        }
    }
}
