/*
 * Builds the account-deletion screen. Once composition starts, a coroutine collects the view
 * model's effects through DeleteAccountEffectCollector, while DeleteAccountScreen draws inside a
 * Scaffold; both use the same fragment-scoped view model.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.getViewModelFactory
import theme.AppTheme

class DeleteAccountFragment : Fragment() {

    internal val viewModel: DeleteAccountViewModel by viewModels { getViewModelFactory() }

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
                val fragment = this@DeleteAccountFragment
                // The fragment's own view model, so recompositions reuse the same instance.
                val viewModel: DeleteAccountViewModel = fragment.viewModel
                // The Unit key starts collection once per composition and cancels it when the
                // composition leaves, so recomposition does not start a second collector.
                LaunchedEffect(Unit) {
                    DeleteAccountEffectCollector(viewModel, fragment).collect()
                }
                AppTheme {
                    // Scaffold's content padding is passed to the screen as its third argument.
                    Scaffold { DeleteAccountScreen(viewModel, fragment, it) }
                }
            }
        }
    }

    companion object
}
