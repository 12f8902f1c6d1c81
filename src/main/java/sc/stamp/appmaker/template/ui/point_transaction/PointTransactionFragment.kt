/*
 * Hosts PointTransactionScreen in a fragment through a Compose view. Its composition is disposed
 * when the view tree's lifecycle owner is destroyed, so it survives the view being detached and
 * reattached.
 */
package sc.stamp.appmaker.template.ui.point_transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class PointTransactionFragment: Fragment() {
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { PointTransactionScreen() }
        }
    }

}
