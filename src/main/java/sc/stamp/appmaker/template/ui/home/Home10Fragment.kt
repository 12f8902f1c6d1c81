/*
 * Builds the home screen variant that lays its list out on a 12-column grid. onCreateView flags
 * the fragment-scoped HomeViewModel as this style and binds it to the layout. onViewCreated then
 * attaches a GroupAdapter whose span sizes drive a GridLayoutManager, and adds one spacing
 * decoration for each group of item types before binding observers.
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
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.RecyclerRefreshBinding4
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.ItemNode
import app.home.GroupieGridSpacingDecoration
import app.home.item.ArticleCardItem
import app.home.item.ArticleRowItem
import app.home.item.SectionHeaderItem
import kotlin.math.roundToInt
import app.home.ActionHomeToAuthFirst
import app.home.ActionHomeToShopsSecond
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Home10Fragment : HomeBaseFragment() {

  /**
   * The view model is scoped to this fragment by viewModels(), built from getViewModelFactory, and
   * created lazily on first access.
   */
  override val viewModel: HomeViewModel by viewModels(factoryProducer = { getViewModelFactory() })

  private lateinit var binding: RecyclerRefreshBinding4

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // The flag is set before the binding is inflated, so it is already true when the view model is
    // handed to the binding below. It is set again each time the view is recreated.
    viewModel.isHome10Style.value = true

    binding = RecyclerRefreshBinding4.inflate(layoutInflater, container, false)
      .apply {
        setViewModel(this@Home10Fragment.viewModel)
        // Using viewLifecycleOwner rather than the fragment ties the binding's observation to the
        // view, so it stops when the view is destroyed.
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    setupSwipeRefreshLayout(binding.refreshLayout)

    // RecyclerView準備
    val adapter = GroupAdapter<GroupieViewHolder>()
    // 12-span grid
    adapter.spanCount = 12

    with(binding.recyclerView) {
      this.adapter = adapter
      // The span count is read from adapter.spanCount, so the grid keeps the 12 spans set above.
      this.layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
        //           adapterからSpanSizeLookup取得
        this.spanSizeLookup = adapter.spanSizeLookup
      }
    }

    // Cards get the wider 50 dp spacing. The decoration is given the same 12 spans as
    // adapter.spanCount.
    with(binding.recyclerView) {
      val items = arrayOf<ItemNode>(ArticleCardItem)
      // 50 dp scaled by screen density: at density 3.0 the value passed in is 150.
      val spaceSizePx = (50.0f * context.resources.displayMetrics.density).roundToInt()
      this.addItemDecoration(
        GroupieGridSpacingDecoration(
          items = items,
          size = spaceSizePx,
          spanCount = 12
        )
      )
    }

    // Section headers and article rows share a second, narrower 20 dp spacing.
    with(binding.recyclerView) {
      val items = arrayOf<ItemNode>(
        SectionHeaderItem,
        ArticleRowItem
      )
      // At density 2.0 this passes 40 px of spacing.
      val spaceSizePx = (20.0f * context.resources.displayMetrics.density).roundToInt()
      // Decorations are applied in the order added, so this one comes after the spaced-row
      // decoration.
      this.addItemDecoration(
        GroupieGridSpacingDecoration(
          items = items,
          size = spaceSizePx,
          spanCount = 12
        )
      )
    }

    // This is called last, once the adapter, layout manager and both decorations are attached.
    bindObservers()
  }

  override fun navigateToAuth() {
    findNavController().navigate(ActionHomeToAuthFirst())
  }

  override fun navigateToShop() {
    // The shop action receives the localized title_shop string as its argument.
    findNavController().navigate(ActionHomeToShopsSecond(getString(R.string.title_shop)))
  }
}
