/*
 * Shows the home screen as a RecyclerView in a swipe-to-refresh layout and sends auth and shop
 * navigation to their own actions. onCreateView builds the binding with the view model and the
 * view lifecycle. onViewCreated attaches an empty GroupAdapter, subscribes a
 * Home7DecorationUpdater built from this fragment to homeWithMeta, then calls bindObservers.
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
import app.databinding.RecyclerRefreshBinding2
import app.home.ActionHomeToAuth3
import app.home.ActionHomeToShops4
import app.home.Home7DecorationUpdater
import app.home.Home7ItemDecoration
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/* 【ホーム７】 */
class Home7Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { getViewModelFactory() }
    lateinit var binding: RecyclerRefreshBinding2
    var listHelper: Home7ItemDecoration? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerRefreshBinding2.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSwipeRefreshLayout(binding.swipeRefresh)
        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.recyclerView.setAdapter(adapter)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so
        // each recreated view gets one fresh updater.
        viewModel.homeWithMeta.observe(viewLifecycleOwner, Home7DecorationUpdater(this))
        bindObservers()
    }

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuth3())
    }

    override fun navigateToShop() {
        val title = getString(R.string.title_shop)
        // The shop screen's title is read from a string resource and passed as the action's
        // argument.
        findNavController().navigate(ActionHomeToShops4(title))
    }
}
