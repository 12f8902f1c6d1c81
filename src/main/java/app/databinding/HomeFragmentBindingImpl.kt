/*
 * Binds a HomeViewModel's LiveData to the home screen: a swipe-refresh layout, a recycler view fed
 * by a Groupie adapter, and an included error_item layout. LiveData changes, the viewModel setter
 * and invalidateAll each set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears those bits, then updates only the views whose masks they hit. A
 * section re-reads and re-registers its LiveData when its own bit, the viewModel bit 0x40 or the
 * full-rebind bit 0x80 is set. The included binding follows this binding for lifecycle owner,
 * invalidation, pending checks and execution.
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
import app.binding.MarginBindingAdapter
import app.common.AppHelpers
import com.xwray.groupie.GroupAdapter
import app.home.HomeGridItemDelegate
import app.home.HomeHeaderItemDelegate
import app.home.HomeViewModel
import app.home.buildHomeItems
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * The private constructor takes the views found by mapBindings: index 0 is the SwipeRefreshLayout,
 * 1 the FrameLayout that hosts the include, 2 the RecyclerView and 3 the included error_item
 * binding.
 */
class HomeFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    backView: View,
    osBindings: Array<Any?>
) : RecyclerBinding(
    bindingComponent, backView,
    osBindings[3] as TextHeaderBinding?,
    osBindings[2] as RecyclerView?,
    osBindings[0] as SwipeRefreshLayout?
) {
    /**
     * Pending-update bits. Bits 0x1 to 0x20 match local field ids 0 to 5 in onFieldChange, 0x40
     * marks a new viewModel and 0x80 a full rebind. The start value of -1 sets every bit, but init
     * replaces it with 0x80 through invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * Created on the first pass that has a viewModel and reused afterwards; later passes only swap
     * its viewModel.
     */
    var refreshListener: HomeRefreshListener? = null

    init {
        // Registers the included binding as a child, so changes inside it reach onFieldChange as
        // local id 0.
        setContainedBinding(includedLayout)

        // Clears the tags that mapBindings used to find these views.
        recyclerView.setTag(null)
        (osBindings[1] as FrameLayout).setTag(null)
        refreshLayout.setTag(null)

        // Lets this binding be looked up again from its root view.
        backView.setTag(R.id.dataBinding, this)

        // Schedules the first full bind.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)

        // The included layout gets the same owner, so its LiveData is observed on the same
        // lifecycle.
        includedLayout.setLifecycleOwner(owner)
    }

    override fun onFieldChange(
        localFieldId: Int,
        locatedObj: Any?,
        fieldId: Int
    ): Boolean {
        // Maps each observed source to its dirty bit. An unknown id returns false, so no rebind is
        // requested for it.
        return when (localFieldId) {
            0 -> onChangeIncludedLayout(locatedObj as TextHeaderBinding?, fieldId)
            1 -> onViewModelErrorSourceCh(locatedObj as LiveData<*>?, fieldId)
            2 -> onViewModelHomeWithMetaCh(locatedObj as LiveData<*>?, fieldId)
            3 -> onViewModelIsBusyCh(locatedObj as LiveData<*>?, fieldId)
            4 -> onViewModelRefreshEnabledCh(
                locatedObj as LiveData<*>?, fieldId
            )
            5 -> onViewModelLoadingSCh(locatedObj as LiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeIncludedLayout(
        errorItemBinding: TextHeaderBinding?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole object, sets a bit; the other handlers below
        // follow the same rule.
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    private fun onViewModelIsBusyCh(viewModelIsBusy: LiveData<*>?, fieldId: Int): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }

    private fun onViewModelRefreshEnabledCh(
        viewModelRefreshEnabled: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                true
            }
            else -> false
        }
    }

    private fun onViewModelHomeWithMetaCh(
        viewModelHomeWithMeta: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }

    private fun onViewModelErrorSourceCh(
        viewModelErrorSource: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    private fun onViewModelLoadingSCh(viewModelLoadingS: LiveData<*>?, fieldId: Int): Boolean {
        return when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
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
     * Replaces the pending bits with 0x80 rather than adding to them. Every data mask in
     * executeBindings contains 0x80, so the next pass rereads every source.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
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
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives
        // during this pass then sets fresh bits and causes another pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var errorVisible = false
        var error: Throwable? = null
        var refreshListenerValue: HomeRefreshListener? = null
        var homeWithMeta: HomeWithMetaModel? = null
        var viewModelIsBusyInt = 0
        var viewModelRefreshEnabledDim = 0f
        var refreshing = false

        // Prepare data
        if (dirtyFlags and 0xfeL != 0L) {
            // 0xfe covers every bit but 0x1, so a change inside the included layout alone skips
            // all data reads. Each inner test pairs one source bit with 0x40 and 0x80. For
            // example, a homeWithMeta change gives flags 0x4, which passes only the 0xc4 test.
            if (dirtyFlags and 0xc2L != 0L) {
                val viewModelErrorSourceLive = viewModel?.errorSourceLive

                // Re-registering observes the current LiveData and drops the one from a previous
                // viewModel; with a null viewModel nothing is observed.
                updateLiveDataRegistration(1, viewModelErrorSourceLive)

                error = viewModelErrorSourceLive?.value as Throwable?
                errorVisible = error != null
                // Branch bit 0x2000 (error present) or 0x1000 (absent) is added, so the message is
                // built only when an error exists.
                dirtyFlags = if (errorVisible) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
            }

            // Prepare lambda data
            if (dirtyFlags and 0xc0L != 0L && viewModel != null) {
                // Only a new viewModel or a full rebind touches the listener. With a null
                // viewModel, refreshListenerValue stays null and the later setOnRefreshListener
                // call removes the listener.
                refreshListenerValue = refreshListener
                if (refreshListenerValue == null) {
                    refreshListenerValue = HomeRefreshListener()
                    refreshListener = refreshListenerValue
                }
                // The lateinit viewModel is set here before this listener is ever attached to the
                // refresh layout.
                refreshListenerValue.viewModel = viewModel
            }

            if (dirtyFlags and 0xc4L != 0L) {
                val viewModelHomeWithMetaLive = viewModel?.homeWithMeta

                updateLiveDataRegistration(2, viewModelHomeWithMetaLive)

                homeWithMeta = viewModelHomeWithMetaLive?.value as HomeWithMetaModel?
            }

            if (dirtyFlags and 0xc8L != 0L) {
                val viewModelIsBusyLive = viewModel?.isBusy

                updateLiveDataRegistration(3, viewModelIsBusyLive)

                // safeUnbox turns a null value into false.
                val viewModelIsBusyB = ViewDataBinding.safeUnbox(viewModelIsBusyLive?.value as Boolean?)
                dirtyFlags = if (viewModelIsBusyB) dirtyFlags or 512L else dirtyFlags or 256L

                // 0 and 8 are View.VISIBLE and View.GONE, so the included layout shows while
                // isBusy is true.
                viewModelIsBusyInt = if (viewModelIsBusyB) 0 else 8
            }

            if (dirtyFlags and 0xd0L != 0L) {
                val viewModelRefreshEnabledLive = viewModel?.refreshEnabled

                updateLiveDataRegistration(4, viewModelRefreshEnabledLive)

                val viewModelRefreshEnabledB =
                    ViewDataBinding.safeUnbox(viewModelRefreshEnabledLive?.value as Boolean?)
                dirtyFlags = if (viewModelRefreshEnabledB) dirtyFlags or 2048L else dirtyFlags or 1024L

                // With refresh enabled, the recycler gets the home vertical margin; otherwise it
                // gets the none dimension.
                if (viewModelRefreshEnabledB) {
                    viewModelRefreshEnabledDim = recyclerView.resources.getDimension(
                        R.dimen.home_recycler_view_margin_vertical
                    )
                } else {
                    viewModelRefreshEnabledDim = recyclerView.resources.getDimension(R.dimen.none)
                }
            }

            if (dirtyFlags and 0xe0L != 0L) {
                val viewModelLoadingSLive = viewModel?.loadingState

                updateLiveDataRegistration(5, viewModelLoadingSLive)

                refreshing = ViewDataBinding.safeUnbox(viewModelLoadingSLive?.value as Boolean?)
            }
        }

        // Prepare texts
        val errorMessage: String? = if (dirtyFlags and 0x2000L != 0L) {
            // Resolved only when branch bit 0x2000 was set in this pass.
            AppHelpers.getErrorMessage(root.context, error)
        } else {
            null
        }
        val errorText: String? = if (dirtyFlags and 0xc2L != 0L) {
            // With no error, the text is blanked with an empty string. Null only means this pass
            // leaves the text alone, because the same 0xc2 test guards setText.
            if (errorVisible) errorMessage else ""
        } else {
            null
        }

        // Process state visibilities
        if (dirtyFlags and 0xc8L != 0L) {
            includedLayout.root.setVisibility(viewModelIsBusyInt)
        }

        // Process texts
        if (dirtyFlags and 0xc2L != 0L) {
            includedLayout.setText(errorText)
        }

        // Process setter
        if (dirtyFlags and 0xd0L != 0L) {
            // Applies the margin chosen above through the custom binding adapter.
            MarginBindingAdapter.setVerticalMargin(
                recyclerView, viewModelRefreshEnabledDim
            )
        }

        if (dirtyFlags and 0xc4L != 0L) {
            val homeViewModel = viewModel
            val homeWithMetaValue = homeWithMeta
            // Both values must be present; otherwise the adapter keeps its current items.
            if (homeWithMetaValue != null && homeViewModel != null) {
                // The first two entries are shown as headers, the rest as grid items
                val homeItems = buildHomeItems(homeWithMetaValue, homeViewModel).apply {
                    homeWithMetaValue.value.mapIndexed { index, homeModel ->
                        if (index < 2) {
                            HomeHeaderItemDelegate(homeViewModel, homeModel)
                        } else {
                            HomeGridItemDelegate(homeViewModel, homeModel)
                        }
                    }.let {
                        addAll(it)
                    }
                }
                // The recycler must already hold a GroupAdapter, or this cast throws.
                val groupAdapter = recyclerView.adapter as GroupAdapter<*>

                groupAdapter.update(homeItems)
            }
        }

        // Process lambda
        if (dirtyFlags and 0xc0L != 0L) {
            refreshLayout.setOnRefreshListener(refreshListenerValue)
        }

        // Mirrors loadingState into the refresh spinner, so the spinner stops once that LiveData
        // holds false or null.
        if (dirtyFlags and 0xe0L != 0L) refreshLayout.setRefreshing(refreshing)

        // Process descendants and their data
        ViewDataBinding.executeBindingsOn(includedLayout)
    }

    /**
     * Sets bit 0x40 so the next pass re-reads and re-registers every LiveData of the new
     * viewModel, then schedules that pass.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel

        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40 }

        notifyPropertyChanged(19)
        requestRebind()
    }

    class HomeRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // Reloads through the viewModel set during executeBindings. A call before that throws,
            // because the field is lateinit.
            viewModel.loadHome()
        }

        lateinit var viewModel: HomeViewModel
    }

    companion object {
        // Included layouts
        private val sIncludes = ViewDataBinding.IncludedLayouts(4).apply {
            setIncludes(
                1, arrayOf("error_item"),
                intArrayOf(3),
                intArrayOf(R.layout.error_item)
            )
        }
    }

    /**
     * Public entry point: mapBindings walks the view tree and fills the four-slot array that the
     * private constructor reads.
     */
    constructor(bindingComponent: DataBindingComponent?, backView: View) : this(
        bindingComponent, backView,
        ViewDataBinding.mapBindings(
            bindingComponent, backView,
            4, sIncludes, null
        )
    )
}
