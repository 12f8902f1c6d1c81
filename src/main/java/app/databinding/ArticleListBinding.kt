/*
 * Binds a home view model to a swipe-to-refresh screen with a recycler view of article items and
 * an included error header. Each observed LiveData and setViewModel set their own bit in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then redoes only the view updates whose mask they hit. Bits 64 and 128 (view model set, full
 * invalidation) appear in every mask, so either one reruns every step. The home data becomes a
 * flat list of groupie items handed to the recycler's GroupAdapter.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import app.binding.MarginBindingAdapter
import app.common.AppHelpers
import app.home.HomeCommonBrandGroupItem
import app.home.HomeViewModel
import app.home.item.ArticleCardItem
import app.home.item.ArticleRowItem
import app.home.item.SectionHeaderItem
import app.home.item.SpacerItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Article
import sc.stamp.appmaker.data.ArticleGroup
import sc.stamp.appmaker.data.ArticleGroupType
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * mapBindings fills four slots: 0 is the refresh layout, 1 the frame holding the included
 * error_item layout, 2 the recycler view, and 3 that included layout's binding, as the companion's
 * includes table places it.
 */
class ArticleListBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : RecyclerRefreshBinding4(bindingComponent, root, bindings[3] as TextHeaderBinding, bindings[2] as RecyclerView, bindings[0] as SwipeRefreshLayout) {
  private var refreshListener: RefreshListener? = null
  /**
   * Read and written only inside synchronized(this); starting at -1 marks everything dirty until
   * init's invalidateAll replaces it with 128.
   */
  private var dirtyFlags: Long = -1L

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, null),
  )

  init {
    setContainedBinding(this.includedLayout)
    // The tags mapBindings used to find these views are cleared once the views are captured.
    this.recyclerView.setTag(null)
    (bindings[1] as FrameLayout).setTag(null)
    this.refreshLayout.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * Each onChange handler reacts only to field id 0 and marks its own dirty bit; any other field
   * id returns false, so no rebind is requested.
   */
  private fun onChangeIncludedLayout(includedLayout: TextHeaderBinding?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(1L)
    }
    return true
  }

  /**
   * LiveData slots 1 to 5 set bits 2, 4, 8, 16 and 32 in order, which masks 0xC2, 0xC4, 0xC8, 0xD0
   * and 0xE0 test in executeBindings.
   */
  private fun onChangeViewModelErrorSourceLive(viewModelErrorSourceLiveLiveData: LiveData<Throwable?>?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(2L)
    }
    return true
  }

  private fun onChangeViewModelHomeWithMeta(viewModelHomeWithMetaLiveData: LiveData<HomeWithMetaModel?>?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(4L)
    }
    return true
  }

  private fun onChangeViewModelRefreshEnabled(viewModelRefreshEnabledLiveData: LiveData<Boolean?>?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(8L)
    }
    return true
  }

  private fun onChangeViewModelIsBusy(viewModelIsBusyLiveData: LiveData<Boolean?>?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(16L)
    }
    return true
  }

  private fun onChangeViewModelLoadingState(viewModelLoadingStateLiveData: LiveData<Boolean?>?, index: Int): Boolean {
    if (index != 0) {
      return false
    }
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(32L)
    }
    return true
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    this.includedLayout.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Bit 64 is in every mask, so a new view model makes the next pass re-read and re-register all
   * five LiveData sources in their slots.
   */
  public override fun setViewModel(ViewModel: HomeViewModel?) {
    this.viewModel = ViewModel
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags.or(64L)
    }
    super.notifyPropertyChanged(19)
    super.requestRebind()
  }

  protected override fun executeBindings() {
    // Flags are copied and cleared in one locked step, so a change arriving during binding sets a
    // fresh bit and triggers another pass.
    var dirtyFlags: Long = synchronized(this) {
      val oldVal1: Long = this.dirtyFlags
      this.dirtyFlags = 0L
      oldVal1
    }
    val bindErrorMessage: Boolean
    var bindErrorMessageStr: String?
    val ViewModelErrorSourceLiveGetValue: Throwable?
    val ViewModelHomeWithMetaGetValue: HomeWithMetaModel?
    var marginBinding: Float = 0.0f
    val ViewModel: HomeViewModel? = viewModel
    val ViewModelRefreshEnabledViewVISIBLEViewGONE: Int
    val OldIsRefreshing: Boolean
    val refreshListener: RefreshListener?
    if ((dirtyFlags.and(0xFEL)) != 0L) {
      if ((dirtyFlags.and(0xC2L)) != 0L) {
        val errorSourceLive = if (ViewModel != null) ViewModel.errorSourceLive else null
        updateLiveDataRegistration(1, errorSourceLive)
        ViewModelErrorSourceLiveGetValue = errorSourceLive?.value
        bindErrorMessage = ViewModelErrorSourceLiveGetValue != null
        dirtyFlags = dirtyFlags.or(if (bindErrorMessage) 0x2000L else 0x1000L)
      } else {
        bindErrorMessage = false
        ViewModelErrorSourceLiveGetValue = null
      }
      // The listener object is reused across rebinds and only re-pointed at the current view
      // model; with no view model it stays null and is detached below.
      if ((dirtyFlags.and(0xC0L)) != 0L && ViewModel != null) {
        var listener = this.refreshListener
        if (listener == null) {
          listener = RefreshListener()
          this.refreshListener = listener
        }
        listener.viewModel = ViewModel
        refreshListener = listener
      } else {
        refreshListener = null
      }
      ViewModelHomeWithMetaGetValue = if ((dirtyFlags.and(0xC4L)) != 0L) {
        val homeWithMeta = if (ViewModel != null) ViewModel.homeWithMeta else null
        updateLiveDataRegistration(2, homeWithMeta)
        homeWithMeta?.value
      } else {
        null
      }
      if ((dirtyFlags.and(0xC8L)) != 0L) {
        val refreshEnabled = if (ViewModel != null) ViewModel.refreshEnabled else null
        updateLiveDataRegistration(3, refreshEnabled)
        val ViewModelRefreshEnabledGetValue: Boolean = ViewDataBinding.safeUnbox(refreshEnabled?.value)
        dirtyFlags = dirtyFlags.or(if (ViewModelRefreshEnabledGetValue) 0x200L else 0x100L)
        // A null or unset refreshEnabled unboxes to false, which hides the header with GONE.
        ViewModelRefreshEnabledViewVISIBLEViewGONE = if (!(ViewModelRefreshEnabledGetValue)) (View.GONE)  else View.VISIBLE
      } else {
        ViewModelRefreshEnabledViewVISIBLEViewGONE = 0
      }
      if ((dirtyFlags.and(0xD0L)) != 0L) {
        val isBusy = if (ViewModel != null) ViewModel.isBusy else null
        updateLiveDataRegistration(4, isBusy)
        val ViewModelIsBusyGetValue: Boolean = ViewDataBinding.safeUnbox(isBusy?.value)
        dirtyFlags = dirtyFlags.or(if (ViewModelIsBusyGetValue) (0x800L)  else 0x400L)
        // Busy uses the home vertical margin dimension, idle uses the none dimension; a null
        // isBusy counts as idle.
        marginBinding = if (ViewModelIsBusyGetValue) (recyclerView.getResources().getDimension(R.dimen.home_recycler_view_margin_vertical))  else recyclerView.getResources().getDimension(R.dimen.none)
      }
      OldIsRefreshing = if ((dirtyFlags.and(0xE0L)) != 0L) {
        val loadingState = if (ViewModel != null) ViewModel.loadingState else null
        updateLiveDataRegistration(5, loadingState)
        ViewDataBinding.safeUnbox(loadingState?.value)
      } else {
        false
      }
    } else {
      ViewModelRefreshEnabledViewVISIBLEViewGONE = 0
      bindErrorMessage = false
      OldIsRefreshing = false
      refreshListener = null
      ViewModelHomeWithMetaGetValue = null
      ViewModelErrorSourceLiveGetValue = null
    }
    // An error emitted by errorSourceLive sets 0x2000 above, so its message is resolved here with
    // the root view's context.
    bindErrorMessageStr = if ((dirtyFlags.and(0x2000L)) != 0L) {
      AppHelpers.getErrorMessage(root.getContext(), ViewModelErrorSourceLiveGetValue)
    } else {
      null
    }
    if ((dirtyFlags.and(0xC2L)) != 0L) {
      // A cleared error writes empty text so a previous message is removed.
      if (!bindErrorMessage) {
        bindErrorMessageStr = ""
      }
    } else {
      bindErrorMessageStr = null
    }
    if ((dirtyFlags.and(0xC8L)) != 0L) {
      this.includedLayout.getRoot().setVisibility(ViewModelRefreshEnabledViewVISIBLEViewGONE)
    }
    if ((dirtyFlags.and(0xC2L)) != 0L) {
      this.includedLayout.setText(bindErrorMessageStr)
    }
    if ((dirtyFlags.and(0xD0L)) != 0L) {
      MarginBindingAdapter.setVerticalMargin(recyclerView, marginBinding)
    }
    // Items are rebuilt only with a view model and a non-null homeWithMeta value; a null value
    // leaves the adapter's items untouched, while a null meta gives an empty list that clears
    // them.
    if ((dirtyFlags.and(0xC4L)) != 0L && ViewModel != null) {
      val homeViewModel: HomeViewModel = ViewModel
      if (ViewModelHomeWithMetaGetValue != null) {
        val groups: List<ArticleGroup> = ViewModelHomeWithMetaGetValue.meta?.articleGroups ?: emptyList()
        val items: MutableList<Group> = ArrayList()
        val meta: OriginalHomeMeta? = ViewModelHomeWithMetaGetValue.meta
        // When isBrandGroupVisible is true, brandGroup must be non-null because it is asserted
        // with !!; the brand item always comes first.
        if (meta != null && meta.isBrandGroupVisible) {
          items.add(
            HomeCommonBrandGroupItem(
              homeViewModel,
              ViewModelHomeWithMetaGetValue.meta!!.brandGroup!!,
              true,
            ),
          )
        }
        // Example: groups [PICK_UP with 2 articles, MULTI_COLUMN named News with 3] give two
        // ArticleCardItems with 1.58f, a SpacerItem, a SectionHeaderItem for News and three
        // ArticleRowItems; other group types add nothing.
        for ((idx, origGroup) in groups.withIndex()) {
          when (origGroup.sectionType) {
            // TOP and PICK_UP both make card items and differ only in the float passed to
            // ArticleCardItem.
            ArticleGroupType.TOP -> {
              for (origArticle: Article in origGroup.articles) {
                items.add(ArticleCardItem(homeViewModel, origArticle, 0.84745765f))
              }
            }
            ArticleGroupType.PICK_UP -> {
              for (origArticle: Article in origGroup.articles) {
                items.add(ArticleCardItem(homeViewModel, origArticle, 1.58f))
              }
            }
            ArticleGroupType.MULTI_COLUMN -> {
              // A spacer separates a multi-column section that follows a pick-up section
              if (groups.getOrNull(idx - 1)?.sectionType == ArticleGroupType.PICK_UP) {
                items.add(SpacerItem())
              }
              val sectionName: String? = origGroup.sectionName
              if (sectionName != null) {
                items.add(SectionHeaderItem(sectionName))
              }
              for (origArticle: Article in origGroup.articles) {
                items.add(ArticleRowItem(homeViewModel, origArticle))
              }
            }
            else -> {
            }
          }
        }
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        (adapter as GroupAdapter<*>).update(items)
      }
    }
    // A null listener here detaches refresh handling when the view model is gone.
    if ((dirtyFlags.and(0xC0L)) != 0L) {
      this.refreshLayout.setOnRefreshListener(refreshListener)
    }
    if ((dirtyFlags.and(0xE0L)) != 0L) {
      this.refreshLayout.setRefreshing(OldIsRefreshing)
    }
    ViewDataBinding.executeBindingsOn(includedLayout)
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return if (includedLayout.hasPendingBindings()) {
      true
    } else {
      false
    }
  }

  /**
   * The variables are set through their own setters; no BR ids name them here.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false

  /**
   * Assigning 128 instead of OR-ing drops other bits, which costs nothing since 128 alone hits
   * every mask; the header is invalidated too so its own bindings all rerun.
   */
  public override fun invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 128L
    }
    this.includedLayout.invalidateAll()
    super.requestRebind()
  }

  /**
   * localFieldId is the registration slot: 0 is treated as the header, 1 to 5 as the LiveData
   * slots used in executeBindings; unknown slots return false.
   */
  public override fun onFieldChange(
      localFieldId: Int,
      observable: Any?,
      fieldId: Int,
  ): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeIncludedLayout(
          observable as TextHeaderBinding?,
          fieldId,
        )
      }
      1 -> {
        return onChangeViewModelErrorSourceLive(
          observable as LiveData<Throwable?>?,
          fieldId,
        )
      }
      2 -> {
        return onChangeViewModelHomeWithMeta(
          observable as LiveData<HomeWithMetaModel?>?,
          fieldId,
        )
      }
      3 -> {
        return onChangeViewModelRefreshEnabled(
          observable as LiveData<Boolean?>?,
          fieldId,
        )
      }
      4 -> {
        return onChangeViewModelIsBusy(
          observable as LiveData<Boolean?>?,
          fieldId,
        )
      }
      5 -> {
        return onChangeViewModelLoadingState(
          observable as LiveData<Boolean?>?,
          fieldId,
        )
      }
    }
    return false
  }

  /**
   * Calls loadHome on the view model it was last given; executeBindings assigns that view model
   * before attaching the listener, so the !! holds once the layout can call onRefresh.
   */
  class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
    @JvmField
    var viewModel: HomeViewModel? = null

    override fun onRefresh() {
      viewModel!!.loadHome()
    }
  }

  companion object {
    private val includes: ViewDataBinding.IncludedLayouts
    init {
      includes = ViewDataBinding.IncludedLayouts(4)
      includes.setIncludes(
        1, arrayOf<String>("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
      )
    }
  }
}
