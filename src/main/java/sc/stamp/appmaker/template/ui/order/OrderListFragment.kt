/*
 * Hosts the order list as a Compose screen inside a fragment. OrderListViewModel comes from
 * viewModels with the factory from getViewModelFactory, so it is scoped to this fragment and
 * outlives configuration changes. The composition is disposed along with the view lifecycle.
 */
package sc.stamp.appmaker.template.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.order.OrderListViewModel
import app.util.getViewModelFactory
import theme.AppTheme as AppThemeProvider

class OrderListFragment : Fragment() {

    private val viewModel: OrderListViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppThemeProvider {
                OrderListScreen(viewModel = viewModel)
            }
        }
    }
}
