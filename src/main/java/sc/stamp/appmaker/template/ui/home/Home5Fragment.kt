/*
 * Shows a home screen as a list backed by a HomeViewModel scoped to this fragment, with
 * swipe-to-refresh on the refresher view and navigation to auth or to the first shops destination.
 * onCreateView inflates the layout and sets the view model as its presenter. onViewCreated, which
 * depends on the binding stored there, attaches an empty Groupie adapter and lets a
 * HomeMetaObserver2 built with this fragment react to homeWithMeta before bindObservers runs.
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
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.databinding.RecyclerRefreshBinding3
import app.home.ActionHomeToShopsFirst
import app.home.HomeBaseFragment
import app.home.HomeMetaObserver2
import app.home.HomeSpacingDecoration
import app.home.HomeToAuthAction2
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R

class Home5Fragment : HomeBaseFragment() {

    private val homeViewModel by viewModels<HomeViewModel> { getViewModelFactory() }

    var navigator: HomeSpacingDecoration? = null

    lateinit var binding: RecyclerRefreshBinding3

    override val viewModel get() = homeViewModel

    override fun navigateToAuth() {
        findNavController().navigate(HomeToAuthAction2())
    }

    override fun navigateToShop() {
        findNavController().navigate(ActionHomeToShopsFirst(getString(R.string.title_shop)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<RecyclerRefreshBinding3>(inflater, R.layout.home_5_fragment, container, false).apply {
            setPresenter(homeViewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupSwipeRefreshLayout(binding.refresher)

        // No span count or layout manager is set in this code, so how items are arranged depends
        // on how the list view is configured by the inflated layout.
        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.list.adapter = adapter

        homeViewModel.homeWithMeta.observe(viewLifecycleOwner, HomeMetaObserver2(this))
        bindObservers()
    }

}
