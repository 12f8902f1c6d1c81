package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.i_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding
import app.home.ActionHomeToAuthThird
import app.home.ActionHomeToShopsFourth
import app.home.Home6MetaUpdater
import app.home.HomeBaseFragment
import app.home.HomeGridDecoration
import home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R
import xd.c_2

class Home6Fragment : HomeBaseFragment() {
    override val viewModel: HomeViewModel by viewModels { b0_2.e0(this) }
    lateinit var binding: RecyclerBinding
    var listHelper: HomeGridDecoration? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding reads viewModel, and viewLifecycleOwner ties its LiveData updates to the
        // view so they stop after onDestroyView.
        binding = RecyclerBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b0_2.c1(binding.refreshLayout)
        val adapter: c_2<*> = c_2()
        adapter.e = 2
        // The span count is read back from adapter.e, so the value set above drives both and gives
        // two columns.
        val layoutManager = GridLayoutManager(requireContext(), adapter.e).apply {
            spanSizeLookup = adapter.h
        }
        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        // With viewLifecycleOwner the observer is dropped when the view is destroyed, so coming
        // back from the back stack does not add a second one.
        viewModel.contents.observe(viewLifecycleOwner, Home6MetaUpdater(this))
        bindObservers()
    }

    override fun navigateToAuth() {
        i_2.H(this).p(ActionHomeToAuthThird())
    }

    override fun navigateToShop() {
        val title = getString(R.string.title_shop)
        i_2.H(this).p(ActionHomeToShopsFourth(title))
    }
}
