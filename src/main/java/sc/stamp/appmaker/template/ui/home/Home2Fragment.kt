package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.i_2
import androidx.fragment.app.viewModels
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.RecyclerContentBinding
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.Home2ItemDecoration
import app.home.Home2MetaUpdater
import app.home.ActionHomeToAuth2
import app.home.ActionHomeToShops3
import xd.c_2

class Home2Fragment() : HomeBaseFragment() {

  override val viewModel: HomeViewModel by viewModels(factoryProducer = { b0_2.e0(this) })

  private lateinit var binding: RecyclerContentBinding

  private lateinit var itemDecoration: Home2ItemDecoration

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = RecyclerContentBinding.inflate(inflater, container, false)
      .apply {
        setViewModel(viewModel)
        // Bound data follows the view lifecycle, so it stops updating when the view is torn down.
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    b0_2.c1(binding.swipeRefresh)

    // RecyclerView
    val adapter: c_2<*> = c_2()

    binding.recyclerView.adapter = adapter

    // Tied to viewLifecycleOwner so observers do not pile up across view recreation.
    viewModel.meta.observe(viewLifecycleOwner) {
      // A new Home2MetaUpdater is built for every emitted meta value.
      Home2MetaUpdater(this).invoke(it)
    }

    bindObservers()
  }

  override fun onReloadRequested() {
    // A reload request navigates to the auth destination instead of refetching here.
    i_2.H(this).p(ActionHomeToAuth2())
  }

  override fun onSettingsRequested() {
    i_2.H(this).p(ActionHomeToShops3(getString(R.string.title_shop)))
  }
}
