/*
 * Builds the home screen variant that uses a plain RecyclerView with swipe-to-refresh.
 * onCreateView inflates the layout and binds it to the fragment-scoped HomeViewModel.
 * onViewCreated then attaches an empty GroupAdapter, hands each homeWithMeta value to a
 * Home1MetaUpdater built on this fragment, and finally calls bindObservers.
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
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.RecyclerRefreshBinding
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.HomeHeaderDecoration
import app.home.Home1MetaUpdater
import app.home.ActionHomeToAuthSecond
import app.home.ActionHomeToShopsThird
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Home1Fragment() : HomeBaseFragment() {

  override val viewModel: HomeViewModel by viewModels(factoryProducer = { getViewModelFactory() })

  lateinit var binding: RecyclerRefreshBinding

  var headerDecoration: HomeHeaderDecoration? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The layout uses the inflater and container passed in, with attachToParent false, so the
    // fragment manager adds the root view itself.
    binding = RecyclerRefreshBinding.inflate(inflater, container, false)
      .apply {
        setViewModel(this@Home1Fragment.viewModel)
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    setupSwipeRefreshLayout(binding.swipeRefresh)

    // RecyclerView
    binding.recyclerView.adapter = GroupAdapter<GroupieViewHolder>()

    // The observer is registered with viewLifecycleOwner, so updates stop when the view is
    // destroyed. Each emission builds a fresh Home1MetaUpdater around this fragment.
    viewModel.homeWithMeta.observe(viewLifecycleOwner) {
      Home1MetaUpdater(this).invoke(it)
    }

    bindObservers()
  }

  override fun navigateToAuth() {
    // The auth action takes no arguments, while the shop action below takes the title_shop string.
    findNavController().navigate(ActionHomeToAuthSecond())
  }

  override fun navigateToShop() {
    findNavController().navigate(ActionHomeToShopsThird(getString(R.string.title_shop)))
  }
}
