/*
 * Hosts the promotion code input screen in a ComposeView, composing PromoCodeInputContent2 with
 * this fragment inside the app theme.
 */
package sc.stamp.appmaker.template.ui.others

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

/**
 * 招待コード (プロモーションコード) の入力画面。お友達のコードを送り、受け付けられたか、そのエラーを表示します。
 */
class PromoCodeInputFragment : Fragment() {

    /**
     * Public and fragment-scoped, so composables given this fragment, such as
     * PromoCodeInputScaffold, can read and set its state.
     */
    val viewModel: PromoCodeInputViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { PromoCodeInputContent2(this@PromoCodeInputFragment) } }
        }
}
