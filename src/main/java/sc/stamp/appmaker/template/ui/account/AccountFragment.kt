/*
 * Shows the account screen as Compose content inside a fragment, passing the fragment itself to
 * AccountScreen, with an AccountViewModel created lazily from the shared view model factory.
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

class AccountFragment : Fragment() {
    val viewModel: AccountViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Composition is disposed when the fragment's view lifecycle is destroyed, not when the
        // ComposeView detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                AccountScreen(this@AccountFragment)
            }
        }
    }

    companion object
}
