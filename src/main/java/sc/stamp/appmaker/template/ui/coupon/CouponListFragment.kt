/*
 * Hosts the paged coupon list. The fragment's ComposeView renders CouponListScreen, which reads
 * viewModel.userCoupons. A tap on a coupon comes back through openCoupon, which navigates to the
 * detail destination with that coupon as its argument.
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
import androidx.navigation.fragment.findNavController
import app.coupon.ActionCouponListScreenToCouponDetailScreen
import app.util.getViewModelFactory
import app.coupon.UserCouponViewModel
import com.google.accompanist.appcompattheme.AppCompatTheme
import sc.stamp.appmaker.data.UserCoupon

class CouponListFragment : Fragment() {

    /**
     * Internal so CouponListScreen can read the paging flow. The view model is created lazily with
     * the shared factory on first access, so it must not be read before the fragment is attached.
     */
    internal val viewModel: UserCouponViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppCompatTheme {
                    CouponListScreen(this@CouponListFragment)
                }
            }
        }

    /**
     * Opens the coupon's detail, which shows it at once and reloads it.
     */
    fun openCoupon(coupon: UserCoupon) {
        findNavController().navigate(ActionCouponListScreenToCouponDetailScreen(coupon))
    }
}
