/*
 * Hosts the password reset screen as Compose content inside a fragment. It hands the fragment to
 * ResetPasswordContentHost so the content can reach its view model.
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

class ResetPasswordFragment : Fragment() {
    /**
     * The view model is created lazily on first access and scoped to this fragment, so it outlives
     * configuration changes.
     */
    internal val viewModel: ResetPasswordViewModel by viewModels { getViewModelFactory() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
    :View{
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle, so it survives a detach
            // and is disposed only when that view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme{
                    ResetPasswordContentHost(this@ResetPasswordFragment)
                }
            }
        }
    }
}
