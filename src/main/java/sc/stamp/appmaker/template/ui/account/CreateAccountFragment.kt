/*
 * Hosts the account-creation screen as Compose content inside a plain fragment, passing the
 * fragment itself to CreateAccountContentHost; the internal view model lets code in the same
 * module reach the fragment's single instance.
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

class CreateAccountFragment : Fragment() {

    /**
     * Built lazily by the app's factory and scoped to this fragment, so it survives configuration
     * changes.
     */
    internal val viewModel: CreateAccountViewModel by viewModels {
        getViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Composition is disposed when the view tree's lifecycle is destroyed, which ties UI
            // state to the fragment's view rather than to window detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    CreateAccountContentHost(
                        fragment = this@CreateAccountFragment,
                    )
                }
            }
        }
    }

    companion object
}
