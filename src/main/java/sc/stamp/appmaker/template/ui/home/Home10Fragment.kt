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
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.RecyclerRefreshBinding4
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.ItemNode
import app.home.ChildListGroup
import app.home.ActionHomeToAuthFirst
import app.home.ActionHomeToShopsSecond
import yh.SpacedRowNode
import yh.UnderlinedCellNode
import yh.UnderlinedRowNode
import xd.c_2

class Home10Fragment : HomeBaseFragment() {

  /**
   * Scoped by viewModels to this fragment, so each home fragment holds its own HomeViewModel
   * instance.
   */
  override val viewModel: HomeViewModel by viewModels(factoryProducer = { b0_2.e0(this) })

  private lateinit var binding: RecyclerRefreshBinding4

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    viewModel.isHome10Style.j(true)

    binding = RecyclerRefreshBinding4.inflate(layoutInflater, container, false)
      .apply {
        setViewModel(viewModel)
        // Binds LiveData to the view lifecycle, so updates stop when the view is destroyed even if
        // the fragment lives on.
        this.lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Set up the swipe-to-refresh layout
    b0_2.c1(binding.refreshLayout)

    // RecyclerView準備
    val adapter: c_2<*> = c_2()
    // 12-span grid
    adapter.e = 12

    with(binding.recyclerView) {
      this.adapter = adapter
      // The span count is read from adapter.e, so the grid keeps the 12 spans set above.
      this.layoutManager = GridLayoutManager(context, adapter.e).apply {
        //           adapterからSpanSizeLookup取得
        this.spanSizeLookup = adapter.h
      }
    }

    with(binding.recyclerView) {
      val items = arrayOf<ItemNode>(SpacedRowNode)
      // 50 dp scaled by screen density: at density 3.0 the value passed in is 150.0f.
      val spaceSizePx = b_2.v(50.0f * context.resources.displayMetrics.density)
      this.addItemDecoration(
        ChildListGroup(
          items = items,
          isHeader = false,
          spaceSizePx = spaceSizePx
        )
      )
    }

    with(binding.recyclerView) {
      val items = arrayOf<ItemNode>(
        UnderlinedRowNode,
        UnderlinedCellNode
      )
      // At density 2.0 these pass 40.0f for spacing and 4.0f for the underline.
      val spaceSizePx = b_2.v(20.0f * context.resources.displayMetrics.density)
      val underLineSize = b_2.v(2.0f * context.resources.displayMetrics.density)
      // Decorations are drawn in the order added, so this one comes after the spaced-row
      // decoration.
      this.addItemDecoration(
        ChildListGroup(
          items = items,
          isHeader = true,
          spaceSizePx = spaceSizePx,
          underLineSize = underLineSize
        )
      )
    }

    bindObservers()
  }

  override fun onReloadRequested() {
    i_2.H(this).p(ActionHomeToAuthFirst())
  }

  override fun onSettingsRequested() {
    i_2.H(this).p(ActionHomeToShopsSecond(getString(R.string.title_shop)))
  }
}
