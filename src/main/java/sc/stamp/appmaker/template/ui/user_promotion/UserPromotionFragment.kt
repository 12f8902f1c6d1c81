package sc.stamp.appmaker.template.ui.user_promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.u2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import theme.AppTheme

class UserPromotionFragment: Fragment() {
    /**
     * The view model is scoped to this fragment, so every composable reached from here shares one
     * instance through fragment.viewModel.
     */
    val viewModel: UserPromotionViewModel by viewModels { b0_2.e0(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(u2_2.a_2.a)
        setContent {
            AppTheme {
                PromotionScreenContent(this@UserPromotionFragment)
            }
        }
    }
}
