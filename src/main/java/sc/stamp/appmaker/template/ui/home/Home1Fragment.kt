package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.i_2
import androidx.fragment.app.viewModels
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.RecyclerRefreshBinding
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.HomeHeaderDecoration
import app.home.Home1MetaUpdater
import app.home.ActionHomeToAuthSecond
import app.home.ActionHomeToShopsThird
import xd.c_2

class Home1Fragment() : HomeBaseFragment() {

  override val viewModel: HomeViewModel by viewModels(factoryProducer = { b0_2.e0(this) })

  private lateinit var binding: RecyclerRefreshBinding

  private lateinit var headerDecoration: HomeHeaderDecoration

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = RecyclerRefreshBinding.inflate(inflater, container, false)
      .apply {
        setViewModel(viewModel)
        // Uses the view lifecycle so bound data stops updating once the view is destroyed.
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    b0_2.c1(binding.swipeRefresh)

    // RecyclerView
    binding.recyclerView.adapter = c_2()

    // Observed with viewLifecycleOwner so a recreated view does not keep stale observers.
    viewModel.meta.observe(viewLifecycleOwner) {
      // A new Home1MetaUpdater is built for every emitted meta value.
      Home1MetaUpdater(this).invoke(it)
    }

    bindObservers()
  }

  override fun onReloadRequested() {
    // A reload request navigates to the auth destination instead of refetching here.
    i_2.H(this).p(ActionHomeToAuthSecond())
  }

  override fun onSettingsRequested() {
    i_2.H(this).p(ActionHomeToShopsThird(getString(R.string.title_shop)))
  }
}
