/*
 * Keeps a swipe-to-refresh home list and its included error header in step with a HomeViewModel.
 * setPresenter, invalidateAll and onFieldChange OR bits into dirtyFlags under a lock, and each of
 * them requests a rebind. executeBindings() takes and clears those bits and rereads only the
 * LiveData whose mask matches. It registers an observer on each LiveData it reads, so later
 * changes come back through onFieldChange. It then pushes the values into the refresher, the list
 * adapter, the list margin and the included header, runs the header's own bindings last, and
 * hasPendingBindings counts that header too.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MarginBindingAdapter
import app.common.AppHelpers
import app.home.HomeFiveItem
import app.home.HomeViewModel
import app.home.buildHomeItems
import com.xwray.groupie.GroupAdapter
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * Binds the home list to a HomeViewModel using the same bit scheme: 0x1 to 0x20 come from onFieldChange(),
 * 0x40 from setPresenter and 0x80 from invalidateAll(). Higher bits exist only on the local copy in executeBindings().
 */
class HomeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : RecyclerRefreshBinding3(
    bindingComponent, view,
    os[3] as TextHeaderBinding,
    os[2] as RecyclerView,
    os[0] as SwipeRefreshLayout
) {

    /**
     * The array holds 4 view slots. Slot 3 is the included error_item layout, cast to
     * TextHeaderBinding above.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, null)
    )

    companion object {
        // Declares error_item as included inside view slot 1, the FrameLayout, with its binding
        // stored in slot 3 of the mapped array.
        private val sIncludes = ViewDataBinding.IncludedLayouts(4).apply {
            setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }

    /**
     * Created on the first pass that has a view model and then reused; later passes only swap its
     * viewModel.
     */
    var refreshListener: RefreshListener? = null

    /**
     * Starts with every bit set, but invalidateAll() at the end of init replaces it with 0x80
     * before any pass runs.
     */
    var dirtyFlags: Long = -1

    init {
        // Makes the included error header a child binding of this one.
        val emptyState = this.emptyState
        if (emptyState != null) {
            setContainedBinding(emptyState)
        }
        // Clears the tags that mapBindings used to find the list, the FrameLayout and the
        // refresher.
        list.setTag(null)
        (os[1] as FrameLayout).setTag(null)
        refresher.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view.
        view.setTag(R.id.dataBinding, this)
        // Leaves only 0x80 pending, and every mask in executeBindings() contains it, so the first
        // pass binds every view.
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passes the same owner down so the included header observes LiveData with this binding's
        // lifecycle.
        emptyState.setLifecycleOwner(lifecycleOwner)
    }

    override fun setPresenter(value: HomeViewModel?) {
        presenter = value
        synchronized(this) {
            // Every mask in executeBindings() contains 0x40, so a new view model rereads all its LiveData and
            // re-attaches the refresh listener.
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(19)
        requestRebind()
        return
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes and clears the pending bits under the lock the setters and onFieldChange use, so a
        // change arriving during the pass stays pending for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = presenter
        var errorFlag: Boolean
        var dimension = 0F
        var errorOnHomeLoad: Throwable?
        var refreshListener: RefreshListener?
        var itemData: HomeWithMetaModel?
        var emptyStateVisibility: Int
        var isLoading: Boolean

        // 0xfe is every bit but 0x1; when only the included header changed, nothing is reread and
        // the pass just runs the header's bindings at the end.
        if ((dirtyFlags and 0xfeL) != 0L) {
            var loadingValue = false
            var errorNotNull: Boolean
            // 0xc2 is 0x80, 0x40 and errorSourceLive's own bit 0x2; each LiveData below is picked
            // by the same pattern of 0x80, 0x40 and its own bit.
            val errorFlags = dirtyFlags and 0xc2L
            if (errorFlags != 0L) {
                val errorLiveData = viewModel?.errorSourceLive
                errorNotNull = true
                // Local id 1 routes later changes of errorSourceLive to onFieldChange case 1.
                updateLiveDataRegistration(1, errorLiveData)
                errorOnHomeLoad = errorLiveData?.value as Throwable?
                if (errorOnHomeLoad == null) {
                    errorNotNull = false
                }
                if (errorFlags != 0L) {
                    // 0x2000 marks an error as present, the only case in which the message is
                    // looked up below; 0x1000 marks its absence.
                    dirtyFlags = if (errorNotNull) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
                }
            } else {
                errorNotNull = false
                errorOnHomeLoad = null
            }
            // Without a view model the listener stays null, so the refresher's listener is cleared
            // further down.
            if ((dirtyFlags and 0xc0L) != 0L && viewModel != null) {
                var listener = this.refreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    this.refreshListener = listener
                }
                listener.viewModel = viewModel
                refreshListener = listener
            } else {
                refreshListener = null
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val homeWithMetaLiveData = viewModel?.homeWithMeta
                updateLiveDataRegistration(2, homeWithMetaLiveData)
                itemData = homeWithMetaLiveData?.value as HomeWithMetaModel?
            } else {
                itemData = null
            }
            val refreshEnabledFlags = dirtyFlags and 0xc8L
            if (refreshEnabledFlags != 0L) {
                val refreshEnabledLiveData = viewModel?.refreshEnabled
                updateLiveDataRegistration(3, refreshEnabledLiveData)
                // safeUnbox turns null into false, so an unset refreshEnabled hides the header:
                // null gives false and then View.GONE.
                val isRefreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledLiveData?.value as Boolean?)
                if (refreshEnabledFlags != 0L) {
                    dirtyFlags = if (isRefreshEnabled) dirtyFlags or 0x200L else dirtyFlags or 0x100L
                }
                emptyStateVisibility = if (!isRefreshEnabled) View.GONE else View.VISIBLE
            } else {
                // Only applied under the same 0xc8 mask, so this value never reaches the view.
                emptyStateVisibility = 0
            }
            val busyFlags = dirtyFlags and 0xd0L
            if (busyFlags != 0L) {
                val isBusyLiveData = viewModel?.isBusy
                updateLiveDataRegistration(4, isBusyLiveData)
                // As with refreshEnabled, a null isBusy counts as not busy.
                val isBusyValue = ViewDataBinding.safeUnbox(isBusyLiveData?.value as Boolean?)
                if (busyFlags != 0L) {
                    dirtyFlags = if (isBusyValue) dirtyFlags or 0x800L else dirtyFlags or 0x400L
                }
                // Busy picks home_recycler_view_margin_vertical, otherwise R.dimen.none; the
                // result becomes the list's vertical margin below.
                dimension = list.resources.getDimension(
                    if (isBusyValue) R.dimen.home_recycler_view_margin_vertical else R.dimen.none
                )
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loadingStateLiveData = viewModel?.loadingState
                updateLiveDataRegistration(5, loadingStateLiveData)
                // A null loadingState counts as false, so the refresher stops spinning.
                loadingValue = ViewDataBinding.safeUnbox(loadingStateLiveData?.value as Boolean?)
            }
            isLoading = loadingValue
            errorFlag = errorNotNull
        } else {
            isLoading = false
            emptyStateVisibility = 0
            refreshListener = null
            errorOnHomeLoad = null
            itemData = null
            dimension = 0F
            errorFlag = false
        }

        val errorMessageStr = if ((dirtyFlags and 0x2000L) != 0L) {
            // Resolves a message only when 0x2000 was set above, that is when errorSourceLive
            // holds a throwable.
            AppHelpers.getErrorMessage(root.context, errorOnHomeLoad)
        } else {
            null
        }
        val errorFlags = dirtyFlags and 0xc2L
        val errorText: String? = if (errorFlags != 0L) {
            // No error gives an empty string, not null. Example: errorSourceLive set to null sets
            // 0x1000, so errorMessageStr stays null and the header text becomes empty.
            if (!errorFlag) "" else errorMessageStr
        } else {
            null
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            // The header is VISIBLE while refreshEnabled is true and GONE otherwise.
            emptyState.root.setVisibility(emptyStateVisibility)
        }
        if (errorFlags != 0L) {
            emptyState.setText(errorText)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            MarginBindingAdapter.setVerticalMargin(list, dimension)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            val list = this.list
            // When homeWithMeta is null the adapter keeps whatever it showed before.
            if (itemData != null) {
                // itemData can be non-null only if it was read through a non-null viewModel, so
                // the !! holds here.
                val items = buildHomeItems(itemData, viewModel!!)
                // The model's value is cast to an iterable of HomeModel. Each element becomes a
                // HomeFiveItem appended after the items from buildHomeItems, and the whole list
                // goes to the GroupAdapter's update().
                val homeModels = itemData.value as Iterable<HomeModel>
                items.addAll(homeModels.map { HomeFiveItem(viewModel, it) })
                (list.adapter as GroupAdapter<*>).update(items)
            }
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            // Attaches the shared listener, or removes it when there is no view model.
            refresher.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            refresher.setRefreshing(isLoading)
        }
        // Runs the included header after its text and visibility were set in this pass.
        ViewDataBinding.executeBindingsOn(emptyState)
    }

    override fun hasPendingBindings(): Boolean {
        // Pending if this binding has bits left or the included header has pending work of its
        // own.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 0x80 alone selects every binding; the header is
            // invalidated too so it also rebinds fully.
            dirtyFlags = 0x80L
        }
        emptyState.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId 0 is the included error item (0x1, which no mask in executeBindings() tests). Ids 1 to 5 are
     * errorSourceLive, homeWithMeta, refreshEnabled, isBusy and loadingState. Only fieldId 0 marks
     * a change.
     */
    override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        // Each case casts data to the type registered under that id and, for fieldId 0, sets bit 1
        // shl n. For example, case 3 (refreshEnabled) sets 0x8, so the next pass rereads only
        // refreshEnabled under 0xc8 and skips the error text.
        when (localFieldId) {
            0 -> {
                data as TextHeaderBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    return true
                }
            }
            1 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2
                    }
                    return true
                }
            }
            2 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4
                    }
                    return true
                }
            }
            3 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8
                    }
                    return true
                }
            }
            4 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10
                    }
                    return true
                }
            }
            5 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20
                    }
                    return true
                }
            }
        }
        // Any other id, or a nonzero fieldId, reports no change and leaves dirtyFlags as is.
        return false
    }

    /**
     * Forwards a swipe to loadHome. executeBindings() always sets viewModel before attaching this listener, so
     * the !! holds once attached.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        /**
         * Set by executeBindings() each time the listener is attached or reused.
         */
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            viewModel!!.loadHome()
        }
    }
}
