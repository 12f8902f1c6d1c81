/*
 * Builds the home screen variant whose RecyclerView sits in a content layout with
 * swipe-to-refresh. onCreateView inflates it and binds it to the fragment-scoped HomeViewModel.
 * onViewCreated then attaches an empty GroupAdapter, routes every homeWithMeta value through a
 * HomeModelObserver wrapping this fragment, and calls bindObservers after that observer is
 * registered.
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
import app.databinding.RecyclerContentBinding
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.Home2ItemDecoration
import app.home.HomeModelObserver
import app.home.ActionHomeToAuth2
import app.home.ActionHomeToShops3
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Home2Fragment() : HomeBaseFragment() {

  override val viewModel: HomeViewModel by viewModels(factoryProducer = { getViewModelFactory() })

  lateinit var binding: RecyclerContentBinding

  var itemDecoration: Home2ItemDecoration? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The layout uses the inflater and container passed in, with attachToParent false, so the
    // fragment manager adds the root itself. The binding observes through viewLifecycleOwner.
    binding = RecyclerContentBinding.inflate(inflater, container, false)
      .apply {
        setViewModel(this@Home2Fragment.viewModel)
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    setupSwipeRefreshLayout(binding.swipeRefresh)

    // RecyclerView
    val adapter = GroupAdapter<GroupieViewHolder>()

    // The adapter is attached to the RecyclerView empty, before any observer runs.
    binding.recyclerView.adapter = adapter

    // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so views
    // recreated from the back stack do not stack duplicate observers.
    viewModel.homeWithMeta.observe(viewLifecycleOwner) {
      // A new HomeModelObserver is built for every emitted meta value.
      HomeModelObserver(this).invoke(it)
    }

    bindObservers()
  }

  override fun navigateToAuth() {
    findNavController().navigate(ActionHomeToAuth2())
  }

  override fun navigateToShop() {
    // The shop destination is given the localized title_shop string as its argument.
    findNavController().navigate(ActionHomeToShops3(getString(R.string.title_shop)))
  }
}
