/*
 * Shows a home screen as a two-column grid backed by a HomeViewModel scoped to this fragment, with
 * swipe-to-refresh and navigation to the auth and shop destinations. onCreateView inflates the
 * layout and sets the view model as its click handler. onViewCreated reads the binding stored
 * there, builds the grid, subscribes a HomeMetaObserver holding this fragment to homeWithMeta and
 * then calls bindObservers.
 */
package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.getViewModelFactory
import app.util.setupSwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.databinding.BaseListBinding
import app.home.ActionHomeToShops
import app.home.HomeBaseFragment
import app.home.HomeItemSpacingDecoration2
import app.home.HomeMetaObserver
import app.home.ActionHomeToAuth
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R

class Home4Fragment : HomeBaseFragment() {

    private val homeViewModel by viewModels<HomeViewModel> { getViewModelFactory() }

    var navigator: HomeItemSpacingDecoration2? = null

    lateinit var binding: BaseListBinding

    override val viewModel get() = homeViewModel

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuth())
    }

    override fun navigateToShop() {
        findNavController().navigate(ActionHomeToShops(getString(R.string.title_shop)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<BaseListBinding>(inflater, R.layout.home_4_fragment, container, false).apply {
            setClickHandler(homeViewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupSwipeRefreshLayout(binding.refreshLayout)

        val adapter = GroupAdapter<GroupieViewHolder>().apply {
            spanCount = 2
        }

        // Taking the column count from the adapter keeps the grid manager and Groupie's
        // spanSizeLookup in agreement, so an item with span 2 fills a row and one with span 1
        // takes half of it.
        val lm = GridLayoutManager(requireContext(), adapter.spanCount)
            .apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // re-creating the view adds one fresh observer instead of stacking duplicates.
        homeViewModel.homeWithMeta.observe(viewLifecycleOwner, HomeMetaObserver(this))
        bindObservers()
    }

}
