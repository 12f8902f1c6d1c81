package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppTheme

class DeleteAccountFragment : Fragment() {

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
                // Obtained inside the composition, so it comes from the store owner the view tree
                // supplies, and recompositions reuse the same instance.
                val viewModel: DeleteAccountViewModel =
                    viewModel(factory = androidx.appcompat.app.b0_2.e0(fragment))
                // Keyed on Unit, the collector starts once when the composition enters and is
                // cancelled when it is disposed, not on each recomposition.
                LaunchedEffect(Unit) {
                    DeleteAccountEffectCollector(viewModel, fragment)
                }
                AppTheme {
                    DeleteAccountScreen(viewModel, fragment)
                }
            }
        }
    }

    companion object
}
