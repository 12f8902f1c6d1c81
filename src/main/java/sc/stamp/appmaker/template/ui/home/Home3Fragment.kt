/*
 * Shows a home screen as a two-column grid backed by a HomeViewModel scoped to this fragment, with
 * swipe-to-refresh and navigation to the auth and shop destinations. onCreateView marks the
 * barcode source visible, inflates the data-binding layout and wires the view model in as the
 * layout's listener. onViewCreated then builds the grid and subscribes a Home3DecorationUpdater,
 * which receives this fragment, to homeWithMeta before calling bindObservers. The binding field is
 * shared by both callbacks, so onCreateView must run first.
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
import app.databinding.ListScreenBinding
import app.home.ActionHomeToAuth5
import app.home.ActionHomeToShops
import app.home.Home3DecorationUpdater
import app.home.HomeBaseFragment
import app.home.HomeItemSpacingDecoration
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R

class Home3Fragment : HomeBaseFragment() {

    private val homeViewModel by viewModels<HomeViewModel> { getViewModelFactory() }

    var navigator: HomeItemSpacingDecoration? = null

    lateinit var binding: ListScreenBinding

    /**
     * Hands the same fragment-scoped instance to HomeBaseFragment, so base-class code and this
     * fragment work on one view model.
     */
    override val viewModel get() = homeViewModel

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuth5())
    }

    override fun navigateToShop() {
        findNavController().navigate(ActionHomeToShops(getString(R.string.title_shop)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel.barcodeVisibleSource.setValue(true)

        binding = DataBindingUtil.inflate<ListScreenBinding>(inflater, R.layout.home_3_fragment, container, false).apply {
            setListener(homeViewModel)
            // Using the view lifecycle rather than the fragment's own lifecycle stops layout
            // observation when the view is destroyed, even if the fragment stays on the back
            // stack.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupSwipeRefreshLayout(binding.refreshLayout)

        val adapter = GroupAdapter<GroupieViewHolder>().apply {
            spanCount = 2
        }

        val lm = GridLayoutManager(requireContext(), adapter.spanCount)
            .apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter

        homeViewModel.homeWithMeta.observe(viewLifecycleOwner, Home3DecorationUpdater(this))

        bindObservers()
    }

}
