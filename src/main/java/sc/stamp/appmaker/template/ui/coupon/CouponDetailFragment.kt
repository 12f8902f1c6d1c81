/*
 * Hosts the coupon detail screen: the fragment builds a ComposeView that draws CouponScreen under
 * the AppCompat theme. It exposes its private view model to Compose code in the same module only
 * through viewModelOf.
 */
package sc.stamp.appmaker.template.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.getViewModelFactory
import com.google.accompanist.appcompattheme.AppCompatTheme

class CouponDetailFragment : Fragment() {

    private val viewModel: CouponDetailViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppCompatTheme {
                    CouponScreen(this@CouponDetailFragment)
                }
            }
        }

    companion object {
        internal fun viewModelOf(fragment: CouponDetailFragment) = fragment.viewModel
    }
}
