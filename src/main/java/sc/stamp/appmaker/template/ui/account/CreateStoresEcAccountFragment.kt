/*
 * Shows the STORES EC account-creation screen in Compose, handing the whole fragment to
 * CreateStoresEcAccountScreen inside the app theme.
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
import app.util.getViewModelFactory
import theme.AppTheme

class CreateStoresEcAccountFragment : Fragment() {

    /**
     * This holds the Lazy delegate itself rather than the view model, so callers must read its
     * value; the instance is created by the app's factory on first access and scoped to this
     * fragment.
     */
    internal val viewModel = viewModels<CreateStoresEcAccountViewModel> {
        getViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view tree's lifecycle, so the screen's state ends with the
            // fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    CreateStoresEcAccountScreen(this@CreateStoresEcAccountFragment)
                }
            }
        }
    }

    companion object
}
