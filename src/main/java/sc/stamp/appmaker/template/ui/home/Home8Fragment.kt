/*
 * Shows the home screen as a twelve-span grid in a swipe-to-refresh layout, with gutters added by
 * a spacing decoration. onViewCreated builds the adapter and lets each item pick its width through
 * the adapter's span lookup. It registers the decoration for EcProductItem nodes, then calls
 * bindObservers. Unlike the other home fragments, it subscribes no updater to homeWithMeta.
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
import app.databinding.RefreshListBinding
import app.home.ActionHomeToAuth4
import app.home.ActionHomeToShops5
import app.home.GroupieGridSpacingDecoration
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.ItemNode
import app.items.EcProductItem
import kotlin.math.roundToInt
import jp.co.amiyakitei_group.amiyakitei.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/* 【ホーム８】グリッド */
class Home8Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { getViewModelFactory() }
    lateinit var binding: RefreshListBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding.inflate(layoutInflater, container, false).also {
            // The view model is bound as the layout's listener, so bound views call back into it.
            it.setListener(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSwipeRefreshLayout(binding.refreshLayout)
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        // Twelve divides evenly by 2, 3, 4 and 6, so an item can fill a half, third, quarter or
        // sixth of a row.
        groupAdapter.spanCount = 12
        binding.recyclerView.apply {
            adapter = groupAdapter
            // The span count comes from groupAdapter.spanCount, so it stays equal to the 12 set above.
            val mLayoutManager = GridLayoutManager(context, groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
            layoutManager = mLayoutManager
            // For the spacing below, a density of 2.75 gives 16 × 2.75 = 44 px, and roundToInt
            // keeps the result a whole pixel count.
            val rules = arrayOf<ItemNode>(EcProductItem)
            // 16dp converted to pixels
            val spacing = (16f * context.resources.displayMetrics.density).roundToInt()
            // Keep the trailing 12 equal to groupAdapter.spanCount when changing the grid width.
            addItemDecoration(GroupieGridSpacingDecoration(rules, spacing, 12))
        }
        bindObservers()
    }

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuth4())
    }

    override fun navigateToShop() {
        val title = getString(R.string.title_shop)
        // Unlike navigateToAuth, this action carries an argument: the shop title read from string
        // resources.
        findNavController().navigate(ActionHomeToShops5(title))
    }
}
