package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.i_2
import androidx.fragment.app.viewModels
import app.databinding.RecyclerRefreshBinding2
import app.home.ActionHomeToAuth3
import app.home.ActionHomeToShops4
import app.home.Home7DecorationUpdater
import app.home.Home7ItemDecoration
import app.home.HomeBaseFragment
import home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R
import xd.c_2

/* 【ホーム７】 */
class Home7Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { b0_2.e0(this) }
    lateinit var binding: RecyclerRefreshBinding2
    var listHelper: Home7ItemDecoration? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewLifecycleOwner stops binding updates with the view instead of keeping them while the
        // fragment sits on the back stack.
        binding = RecyclerRefreshBinding2.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b0_2.c1(binding.swipeRefresh)
        val adapter: c_2<*> = c_2()
        binding.recyclerView.setAdapter(adapter)
        // Tied to the view lifecycle, so each recreated view registers exactly one
        // Home7DecorationUpdater.
        viewModel.contents.observe(viewLifecycleOwner, Home7DecorationUpdater(this))
        bindObservers()
    }

    override fun navigateToAuth() {
        i_2.H(this).p(ActionHomeToAuth3())
    }

    override fun navigateToShop() {
        // The title is resolved from resources at navigation time and passed as the action
        // argument.
        val title = getString(R.string.title_shop)
        i_2.H(this).p(ActionHomeToShops4(title))
    }
}
