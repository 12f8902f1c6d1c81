package sc.stamp.appmaker.template.ui.home

import app.pdf417.b_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.i_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RefreshListBinding
import app.home.ActionHomeToAuth4
import app.home.ActionHomeToShops5
import home.GridSpacingDecoration
import app.home.HomeBaseFragment
import home.HomeViewModel
import home.SpacingRule
import items.EcProductItem
import jp.co.amiyakitei_group.amiyakitei.R
import xd.c_2

/* 【ホーム８】グリッド */
class Home8Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { b0_2.e0(this) }
    lateinit var binding: RefreshListBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding.inflate(layoutInflater, container, false).also {
            it.setListener(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b0_2.c1(binding.refreshLayout)
        val groupAdapter: c_2<*> = c_2()
        // Twelve spans divide evenly into rows of 1, 2, 3, 4, 6 or 12 equal cells.
        groupAdapter.e = 12
        binding.recyclerView.apply {
            adapter = groupAdapter
            // The span count comes from groupAdapter.e, so it stays equal to the 12 set above.
            val mLayoutManager = GridLayoutManager(context, groupAdapter.e).apply {
                spanSizeLookup = groupAdapter.h
            }
            layoutManager = mLayoutManager
            val rules = arrayOf<SpacingRule>(EcProductItem.spacingRule)
            // 16dp converted to pixels
            val spacing = b_2.v(16f * context.resources.displayMetrics.density)
            // Keep the trailing 12 equal to groupAdapter.e when changing the grid width.
            addItemDecoration(GridSpacingDecoration(rules, spacing, 12))
        }
        bindObservers()
    }

    override fun navigateToAuth() {
        i_2.H(this).p(ActionHomeToAuth4())
    }

    override fun navigateToShop() {
        val title = getString(R.string.title_shop)
        i_2.H(this).p(ActionHomeToShops5(title))
    }
}
