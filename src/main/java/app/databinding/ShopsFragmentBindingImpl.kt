/*
 * Binds a ShopsViewModel's LiveData to a paged shop list: a swipe-refresh layout, an
 * EndlessRecyclerView with a ShopListAdapter, and an included error_item layout. Observed changes,
 * setListViewModel and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings clears those bits and applies only the sections their masks hit. A section
 * re-reads and re-registers its LiveData when its own bit, the view-model bit 0x40 or the
 * full-rebind bit 0x80 is set. The binding also acts as the load-more listener and launches
 * AddShopCoroutine while hasNextView is true.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.LoadMoreCallback
import app.common.AppHelpers
import jp.co.amiyakitei_group.amiyakitei.R
import shop.ui.AddShopCoroutine
import shop.ui.LoadShopsCoroutine
import shop.ui.ShopListAdapter
import shop.ui.ShopsViewModel
import sc.stamp.appmaker.model.ShopModel
import sc.stamp.appmaker.template.ui.EndlessRecyclerView
import kotlinx.coroutines.launch

/**
 * mapBindings array layout: 0 is the SwipeRefreshLayout, 1 the FrameLayout hosting the include, 2
 * the EndlessRecyclerView and 3 the included error_item binding.
 */
class ShopsFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    backView: View,
    osBindings: Array<Any?>
) : EndlessListBinding2(
    bindingComponent, backView,
    osBindings[3] as TextHeaderBinding?,
    osBindings[0] as SwipeRefreshLayout?,
    osBindings[2] as EndlessRecyclerView?
), LoadMoreCallback.Listener {
    /**
     * Bits: 0x1 included layout, 0x2 errorView, 0x4 shopsView, 0x8 hasNextView, 0x10
     * showEmptyView, 0x20 loadingView, 0x40 new listViewModel, 0x80 full rebind. The start value
     * -1 is replaced by invalidateAll in init.
     */
    var mDirtyFlags: Long = -1

    var refreshListener: ShopsRefreshListener? = null

    /**
     * Wraps this binding, so load-more events come back to onLoadMore below.
     */
    val loadMoreListener = LoadMoreCallback(this)

    init {
        // Routes changes in the included binding to onFieldChange as local id 0.
        setContainedBinding(includedLayout)

        (osBindings[1] as FrameLayout).setTag(null)

        refreshLayout.setTag(null)
        recyclerView.setTag(null)

        // Lets this binding be found again from its root view.
        backView.setTag(R.id.dataBinding, this)

        // The 0x80 bit set here is also what attaches loadMoreListener on the first pass.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)

        // Keeps the included layout observing on the same lifecycle.
        includedLayout.setLifecycleOwner(owner)
    }

    override fun onFieldChange(
        localFieldId: Int,
        locatedObj: Any?,
        fieldId: Int
    ): Boolean {
        // Local ids match the ids passed to updateLiveDataRegistration in executeBindings. Each
        // handler reacts only to fieldId 0, and unknown ids return false so no rebind is
        // requested.
        return when (localFieldId) {
            0 -> onChangeIncludedLayout(locatedObj as TextHeaderBinding?, fieldId)
            1 -> onListViewModelErrorViewCh(locatedObj as LiveData<*>?, fieldId)
            2 -> onListViewModelShopsViewCh(locatedObj as LiveData<*>?, fieldId)
            3 -> onListViewModelHasNextViewCh(
                locatedObj as LiveData<*>?, fieldId
            )
            4 -> onListViewModelShowEmptyViewCh(
                locatedObj as LiveData<*>?, fieldId
            )
            5 -> onListViewModelLoadingViewCh(locatedObj as LiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeIncludedLayout(
        errorItemBinding: TextHeaderBinding?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                true
            }
            else -> false
        }
    }

    private fun onListViewModelShopsViewCh(
        listViewModelShopsView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4
                }
                true
            }
            else -> false
        }
    }

    private fun onListViewModelShowEmptyViewCh(
        listViewModelShowEmptyView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
                true
            }
            else -> false
        }
    }

    private fun onListViewModelLoadingViewCh(
        listViewModelLoadingView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20
                }
                true
            }
            else -> false
        }
    }

    private fun onListViewModelHasNextViewCh(
        listViewModelHasNextView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8
                }
                true
            }
            else -> false
        }
    }

    private fun onListViewModelErrorViewCh(
        listViewModelErrorView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                true
            }
            else -> false
        }
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Every mask below except the error test 0x800 contains 0x80, including the one that attaches
     * the load-more listener, so a full rebind also re-attaches it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80
        }
        includedLayout.invalidateAll()
        requestRebind()
    }

    /**
     * True while this binding or the included one still has bits to apply.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Snapshots and clears the bits under the lock, so changes arriving mid-pass cause another
        // pass.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val listViewModel = this.listViewModel
        var hasError = false
        var error: Throwable? = null
        var refreshListenerValue: ShopsRefreshListener? = null
        var viewModelShops: List<ShopModel>? = null
        var hasNext = false
        var emptyViewVisibility = 0
        var loading = false

        // Prepare data
        if (dirtyFlags and 0xfe != 0L) {
            // 0xfe excludes only 0x1. For example, a hasNextView change gives 0x8, which passes
            // only the 0xc8 test and ends in the hasMore update.
            if (dirtyFlags and 0xc2 != 0L) {
                val listViewModelErrorViewLive = listViewModel?.errorView

                // Re-registering moves observation to the current view model's LiveData; null
                // stops it.
                updateLiveDataRegistration(1, listViewModelErrorViewLive)

                error = listViewModelErrorViewLive?.value as Throwable?
                hasError = error != null
                // 0x800 marks an error to format, and 0x400 marks its absence.
                dirtyFlags = if (hasError) dirtyFlags or 0x800 else dirtyFlags or 0x400
            }

            // Prepare lambda data
            if (dirtyFlags and 0xc0 != 0L && listViewModel != null) {
                // Created once and reused. With a null view model, refreshListenerValue stays null
                // and the refresh listener is removed below.
                refreshListenerValue = refreshListener
                if (refreshListenerValue == null) {
                    refreshListenerValue = ShopsRefreshListener()
                    refreshListener = refreshListenerValue
                }
                refreshListenerValue.listViewModel = listViewModel
            }

            if (dirtyFlags and 0xc4 != 0L) {
                val listViewModelShopsViewLive = listViewModel?.shopsView

                updateLiveDataRegistration(2, listViewModelShopsViewLive)

                // Stays null when no view model is bound, and that null is what the adapter
                // receives.
                viewModelShops = listViewModelShopsViewLive?.value
            }

            if (dirtyFlags and 0xc8 != 0L) {
                val listViewModelHasNextViewLive = listViewModel?.hasNextView

                updateLiveDataRegistration(3, listViewModelHasNextViewLive)

                // A null value unboxes to false.
                hasNext = ViewDataBinding.safeUnbox(listViewModelHasNextViewLive?.value as Boolean?)
            }

            if (dirtyFlags and 0xd0 != 0L) {
                val listViewModelShowEmptyViewLive = listViewModel?.showEmptyView

                updateLiveDataRegistration(4, listViewModelShowEmptyViewLive)

                val showEmptyB = ViewDataBinding.safeUnbox(listViewModelShowEmptyViewLive?.value as Boolean?)
                dirtyFlags = if (showEmptyB) dirtyFlags or 512 else dirtyFlags or 256

                // 0 and 8 are View.VISIBLE and View.GONE, so the included layout shows only while
                // showEmptyView is true.
                emptyViewVisibility = if (showEmptyB) 0 else 8
            }

            if (dirtyFlags and 0xe0 != 0L) {
                val listViewModelLoadingViewLive = listViewModel?.loadingView

                updateLiveDataRegistration(5, listViewModelLoadingViewLive)

                loading = ViewDataBinding.safeUnbox(listViewModelLoadingViewLive?.value as Boolean?)
            }
        }

        // Prepare texts
        val errorMessage: String? = if (dirtyFlags and 0x800 != 0L) {
            AppHelpers.getErrorMessage(root.context, error)
        } else {
            null
        }
        val errorText: String? = if (dirtyFlags and 0xc2 != 0L) {
            // With no error, the text is blanked; null means this pass leaves it untouched.
            if (hasError) errorMessage else ""
        } else {
            null
        }

        // Process state visibilities
        if (dirtyFlags and 0xd0 != 0L) includedLayout.root.setVisibility(
            emptyViewVisibility
        )

        // Process texts
        if (dirtyFlags and 0xc2 != 0L) {
            includedLayout.setText(errorText)
        }

        // Process lambda
        if (dirtyFlags and 0xc0 != 0L) {
            refreshLayout.setOnRefreshListener(refreshListenerValue)
        }

        // Mirrors loadingView into the refresh spinner.
        if (dirtyFlags and 0xe0 != 0L) refreshLayout.setRefreshing(loading)

        // Process setter
        if (dirtyFlags and 0xc8 != 0L) {
            // Tells the endless scroll listener whether more pages exist.
            recyclerView.scrollListener.hasMore = hasNext
        }

        // Load-more listener is attached once
        if (dirtyFlags and 0x80 != 0L)
            // Only passes carrying 0x80 from invalidateAll attach it, so a new view model keeps
            // the same listener.
            recyclerView.setOnLoadMoreListener(loadMoreListener)

        // The recycler must hold a ShopListAdapter, or this cast throws.
        if (dirtyFlags and 0xc4 != 0L)
            (recyclerView.adapter as ShopListAdapter).submitList(viewModelShops)

        // Process descendants and their data
        ViewDataBinding.executeBindingsOn(includedLayout)
    }

    /**
     * Sets bit 0x40 so every LiveData of the new view model is re-read and re-registered on the
     * scheduled pass.
     */
    override fun setListViewModel(listViewModel: ShopsViewModel?) {
        this.listViewModel = listViewModel

        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40 }

        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Reads listViewModel at call time, so it follows setListViewModel without re-attaching.
     * Nothing runs unless hasNextView holds exactly true; null counts as false.
     */
    override fun onLoadMore() {
        val vm = listViewModel
        if (vm != null && vm.hasNextView.value == true) {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            vm.viewModelScope.launch { AddShopCoroutine(vm)() }
        }
    }

    class ShopsRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            listViewModel.run {
                // Raising loadingView first lets the binding show the spinner through
                // setRefreshing while the load runs.
                loadingView.setValue(true)

                // this@run is the listViewModel receiver, which is handed to LoadShopsCoroutine.
                viewModelScope.launch { LoadShopsCoroutine(this@run)() }
            }
        }

        /**
         * Set in executeBindings before the listener is attached; reading it earlier throws.
         */
        lateinit var listViewModel: ShopsViewModel
    }

    companion object {
        // Included layouts
        private val sIncludes = ViewDataBinding.IncludedLayouts(4).apply {
            // The view at index 1 hosts error_item, whose binding fills slot 3 of four.
            setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }

    /**
     * Public entry point: mapBindings fills the four-slot array that the private constructor
     * reads.
     */
    constructor(bindingComponent: DataBindingComponent?, backView: View) : this(
        bindingComponent, backView,
        ViewDataBinding.mapBindings(
            bindingComponent, backView,
            4, sIncludes, null
        )
    )
}
