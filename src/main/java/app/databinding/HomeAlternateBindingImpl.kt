/*
 * Binds a HomeViewModel to a swipe-to-refresh list screen that includes an error item.
 * setClickHandler stores the view model and sets dirty bit 64. onFieldChange sets one bit per
 * observed LiveData slot. executeBindings reads and clears the bits, re-reads only the LiveData
 * whose masks are hit, then updates the error item, the recycler top margin, the adapter rows and
 * the refresh layout. mDirtyFlags is the shared state, and every read or write of it happens under
 * synchronized(this); invalidateAll sets the full-rebind bit 128, so the first pass touches every
 * view.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MarginBindingAdapter
import app.common.AppHelpers
import app.home.Home4Item
import app.home.buildHomeItems
import app.home.HomeViewModel
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeWithMetaModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

/**
 * Uses the same slots as the home binding: 0 refresh layout, 1 include host, 2 recycler view, 3
 * error item binding. The list rows come from buildHomeItems plus Home4Item.
 */
class HomeAlternateBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : BaseListBinding(
    bindingComponent,
    root,
    bindings[3] as TextHeaderBinding,
    bindings[2] as RecyclerView,
    bindings[0] as SwipeRefreshLayout
) {

    /**
     * mapBindings walks root to fill four slots. sIncludes tells it that slot 3 is the binding of
     * the error_item layout included inside the FrameLayout in slot 1.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null)
    )

    // 1..32: included binding and observed LiveData, 64: view model, 128: full rebind
    var mDirtyFlags = -1L
    /**
     * Created on the first pass that has a view model, then reused, so later passes hand the
     * refresh layout the same listener object.
     */
    var mViewModelListenerRefresh: RefreshListener? = null

    init {
        // Registers the included error binding as a child of this binding.
        setContainedBinding(textBinding)
        recyclerView.setTag(null)
        val view2 = bindings[1] as FrameLayout
        view2.setTag(null)
        refreshLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Replaces the initial -1 with 128 and requests the first rebind.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        textBinding.lifecycleOwner = owner
    }

    /**
     * Bit 64 appears in every mask read by executeBindings (192, 194, 196, 200, 208, 224), so a
     * new view model makes the next pass re-read all five of its LiveData.
     * notifyPropertyChanged(19) informs property observers of the change.
     */
    override fun setClickHandler(viewModel: HomeViewModel?) {
        this.clickHandler = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Slot id n sets bit 1 shl n. For example, id 3 (refreshEnabled, registered below) sets bit 8.
     * Only fieldId 0 counts; returning false tells the caller nothing changed.
     */
    override fun onFieldChange(id: Int, source: Any?, fieldId: Int): Boolean {
        return when (id) {
            0 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    true
                }
            }
            1 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    true
                }
            }
            2 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    true
                }
            }
            3 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    true
                }
            }
            4 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 16L
                    }
                    true
                }
            }
            5 -> {
                if (fieldId != 0) false else {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 32L
                    }
                    true
                }
            }
            else -> false
        }
    }

    override fun executeBindings() {
        // Reading and clearing happen under one lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        var flags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val vm = clickHandler
        var refreshing = false
        var margin = 0.0f
        var hasError: Boolean
        var error: Throwable?
        var mrImpl: RefreshListener?
        var value: HomeWithMetaModel?
        var visibility: Int
        // Each mask is its own LiveData bit plus 64 and 128; 254 is their union. If only bit 1 is
        // set, nothing is re-read here, and only the included binding runs at the end.
        if ((254L and flags) != 0L) {
            // 194 = 2 (errorSourceLive) + 64 + 128.
            val errorFlags = flags and 194L
            if (errorFlags != 0L) {
                val item = vm?.errorSourceLive
                hasError = true
                // Moves slot 1's observer to the current LiveData. With a null view model the slot
                // is cleared, error stays null and hasError becomes false.
                updateLiveDataRegistration(1, item)
                error = item?.value
                if (error == null) {
                    hasError = false
                }
                if (errorFlags != 0L) {
                    // Bit 8192 requests an error message below; bit 4096 marks the no-error case.
                    flags = if (hasError) flags or 8192L else flags or 4096L
                }
            } else {
                hasError = false
                error = null
            }
            // With a null view model, mrImpl stays null and the refresh layout loses its listener.
            if ((192L and flags) != 0L && vm != null) {
                mrImpl = mViewModelListenerRefresh
                if (mrImpl == null) {
                    mrImpl = RefreshListener()
                    mViewModelListenerRefresh = mrImpl
                }
                mrImpl.value = vm
            } else {
                mrImpl = null
            }
            if ((flags and 196L) != 0L) {
                val item = vm?.homeWithMeta
                updateLiveDataRegistration(2, item)
                value = item?.value
            } else {
                value = null
            }
            val visibilityFlags = flags and 200L
            if (visibilityFlags != 0L) {
                val item = vm?.refreshEnabled
                updateLiveDataRegistration(3, item)
                // safeUnbox turns a null Boolean into false, so a missing value hides the error
                // item.
                val visible = ViewDataBinding.safeUnbox(item?.value)
                if (visibilityFlags != 0L) {
                    flags = if (visible) {
                        flags or 512L
                    } else {
                        flags or 256L
                    }
                }
                visibility = if (!visible) View.GONE else View.VISIBLE
            } else {
                visibility = 0
            }
            val marginFlags = flags and 208L
            if (marginFlags != 0L) {
                val item = vm?.isBusy
                updateLiveDataRegistration(4, item)
                val busy = ViewDataBinding.safeUnbox(item?.value)
                if (marginFlags != 0L) {
                    flags = if (busy) {
                        flags or 2048L
                    } else {
                        flags or 1024L
                    }
                }
                // Busy selects the vertical margin dimension; otherwise the none dimension is
                // used. getDimension returns pixels.
                margin = recyclerView.resources.getDimension(
                    if (busy) {
                        R.dimen.home_recycler_view_margin_vertical
                    } else {
                        R.dimen.none
                    }
                )
            }
            if ((flags and 224L) != 0L) {
                val item = vm?.loading
                updateLiveDataRegistration(5, item)
                refreshing = ViewDataBinding.safeUnbox(item?.value)
            }
        } else {
            // These defaults are never written to views, because each view update below is guarded
            // by a mask inside 254.
            refreshing = false
            visibility = 0
            mrImpl = null
            error = null
            value = null
            margin = 0.0f
            hasError = false
        }
        val errorMessage: String? =
            if ((flags and 8192L) != 0L) AppHelpers.getErrorMessage(root.context, error) else null
        val errorFlags = flags and 194L
        val text: String? = if (errorFlags != 0L) {
            // An empty string clears a previous message. A null text only occurs when the error
            // bits are clean, and then setText is skipped.
            if (!hasError) "" else errorMessage
        } else {
            null
        }
        if ((flags and 200L) != 0L) {
            textBinding.root.visibility = visibility
        }
        if (errorFlags != 0L) {
            textBinding.setText(text)
        }
        if ((208L and flags) != 0L) {
            MarginBindingAdapter.setTopMargin(recyclerView, margin)
        }
        if ((196L and flags) != 0L) {
            val viewModel = vm
            // When value or view model is null, the adapter keeps its previous rows.
            if (value != null && viewModel != null) {
                // Meta rows come first, followed by one Home4Item per model in source
                // order.
                val list = ArrayList<Group>(buildHomeItems(value, viewModel))
                list.addAll(value.value.map { Home4Item(viewModel, it) })
                // Precondition: the recycler view already holds a GroupAdapter. A missing or
                // different adapter makes this cast throw.
                val adapter = recyclerView.adapter as GroupAdapter<*>
                adapter.update(list)
            }
        }
        if ((192L and flags) != 0L) {
            refreshLayout.setOnRefreshListener(mrImpl)
        }
        if ((224L and flags) != 0L) {
            refreshLayout.isRefreshing = refreshing
        }
        // Runs the included error binding's pending bindings in the same pass, after its text and
        // visibility are set.
        ViewDataBinding.executeBindingsOn(textBinding)
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Assigning 128 instead of or-ing it drops pending bits; this is harmless because 128 alone
     * hits every mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        textBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Pending if this binding or the included error binding has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (textBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Attached to the refresh layout only after executeBindings sets value to a non-null view
     * model. A swipe then calls loadHome.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        var value: HomeViewModel? = null

        override fun onRefresh() {
            value!!.loadHome()
        }
    }

    companion object {
        /**
         * Four binding slots. The view in slot 1 includes the error_item layout under the tag
         * "error_item", and its binding is placed in slot 3.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(4).apply {
                setIncludes(
                    1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
                )
            }
    }
}
