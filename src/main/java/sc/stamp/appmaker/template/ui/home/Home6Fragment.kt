/*
 * Shows the home screen as a two-column grid inside a swipe-to-refresh layout and sends auth and
 * shop navigation to their own actions. onCreateView inflates the binding and gives it the view
 * model. onViewCreated then wires the grid, subscribes a Home6MetaUpdater built from this fragment
 * to homeWithMeta for the view's lifetime, and finally calls bindObservers.
 */
package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.getViewModelFactory
import app.util.setupSwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding
import app.home.ActionHomeToAuthThird
import app.home.ActionHomeToShopsFourth
import app.home.Home6MetaUpdater
import app.home.HomeBaseFragment
import app.home.HomeGridDecoration
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Home6Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { getViewModelFactory() }
    /**
     * Assigned only in onCreateView, so onViewCreated can rely on it; reading it earlier throws.
     */
    lateinit var binding: RecyclerBinding
    var listHelper: HomeGridDecoration? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            // Using the view lifecycle rather than the fragment's stops bound data from updating
            // views that have already been destroyed.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSwipeRefreshLayout(binding.refreshLayout)
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.spanCount = 2
        // The span count is read back from adapter.spanCount, so the value set above drives both and gives
        // two columns.
        val layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
            // The adapter's lookup lets each item choose its own width out of the two spans,
            // instead of every item filling exactly one column.
            spanSizeLookup = adapter.spanSizeLookup
        }
        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        viewModel.homeWithMeta.observe(viewLifecycleOwner, Home6MetaUpdater(this))
        bindObservers()
    }

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuthThird())
    }

    override fun navigateToShop() {
        val title = getString(R.string.title_shop)
        findNavController().navigate(ActionHomeToShopsFourth(title))
    }
}
