/*
 * Keeps the shop map screen in step with a ShopMapViewModel and sends clicks and the pager's page
 * back to it. The screen has a title, an included reload item, a fragment container, a floating
 * button, a progress bar and a shop pager. setViewModel, invalidateAll and onFieldChange OR bits
 * into dirtyFlags under a lock and request a rebind. executeBindings() takes those bits, rereads
 * and re-registers the matching LiveData, derives visibilities from error, refreshing and loading,
 * and updates only the views whose mask is set. Title and fab clicks arrive through two
 * ClickListener instances as onClick ids 1 and 2. PageChangeCallback writes the pager's current
 * item into selectedPosition, whose change starts another pass.
 */
package app.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import callback.ClickListener
import app.common.AppHelpers
import app.support.ConsumableEvent
import app.util.PagerPageListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.WrapHeightViewPager
import shop.ui.ShopMapViewModel
import shop.ui.ShopPagerAdapter
import sc.stamp.appmaker.model.ShopModel

/**
 * Binds the shop map screen to a ShopMapViewModel. Bits 0x1 to 0x20 of dirtyFlags come from onFieldChange(),
 * 0x40 from setViewModel and 0x80 from invalidateAll(). Bits from 0x100 up are set only on the local copy
 * inside executeBindings(), where they record which branch each value took.
 */
class ShopMapBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : BaseMainBinding(
    bindingComponent, view,
    os[3] as MaterialTextView,
    os[6] as BaseReloadBinding,
    os[1] as FragmentContainerView,
    os[4] as FloatingActionButton,
    os[2] as ProgressBar,
    os[5] as WrapHeightViewPager
), ClickListener.ClickCallback {

    /**
     * Maps seven view slots; slot 6 is the included reload layout, cast to BaseReloadBinding
     * above.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, null)
    )

    companion object {
        // Declares error_reloadable_item as included inside the root in slot 0, with its binding
        // stored in slot 6.
        private val sIncludes = ViewDataBinding.IncludedLayouts(7).apply {
            setIncludes(0,
                arrayOf("error_reloadable_item"),
                intArrayOf(6),
                intArrayOf(R.layout.error_reloadable_item))
        }
    }

    // Writes the pager's current page back to the view model
    val pageChangeCallback = PageChangeCallback()

    /**
     * Starts with every bit set, but invalidateAll() in the init block replaces it with 0x80 before any pass
     * runs.
     */
    var dirtyFlags: Long = -1

    /**
     * Routes fab clicks to onClick with source id 2.
     */
    val eventCallback: ClickListener

    /**
     * Routes title clicks to onClick with source id 1.
     */
    val reloadCallback: ClickListener

    init {
        // Clears the tags that mapBindings used to find each view.
        title.setTag(null)
        val reloadBinding = this.reloadBinding
        if (reloadBinding != null) {
            // Makes the included reload item a child binding of this one.
            setContainedBinding(reloadBinding)
        }
        fragmentContainer.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        fab.setTag(null)
        progress.setTag(null)
        pager.setTag(null)
        // Stores this binding on the root view so it can be found from that view.
        view.setTag(R.id.dataBinding, this)
        eventCallback = ClickListener(this, 2)
        reloadCallback = ClickListener(this, 1)
        // Leaves only 0x80 pending, a bit that every mask in executeBindings() includes, so the first pass binds
        // every view. Both callbacks must already exist at this point because that pass attaches
        // them.
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwards the owner so the included reload item observes LiveData with the same
        // lifecycle.
        reloadBinding.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(value: ShopMapViewModel?) {
        viewModel = value
        synchronized(this) {
            // 0x40 is in every mask except the 0x80 listener check, so a new view model rereads
            // all its LiveData without reattaching the click listeners.
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // fab
            2 -> {
                val currentViewModel = viewModel
                if (currentViewModel != null) {
                    // Posts a new ConsumableEvent on mutableMapEvents; with no view model the
                    // click does nothing.
                    currentViewModel.mutableMapEvents.setValue(ConsumableEvent(Unit))
                }
            }
            // title
            1 -> {
                // The title is VISIBLE only while loading is true, so this reload is reachable
                // only from that state.
                viewModel?.load()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes the pending bits and clears them under the same lock that onFieldChange() and setViewModel
        // use, so a change arriving mid-pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = viewModel
        var selectedPosition: Int?
        var error: Throwable?
        var shops: List<ShopModel>?
        var fragmentContainerVisibility: Int
        var titleVisibility: Int
        var notRefreshing: Boolean
        var errorNotNull: Boolean
        var progressVisibility: Int

        // 0xfe leaves out only 0x1, the included item's bit, which needs no reread here.
        if ((dirtyFlags.and(0xfeL)) != 0L) {
            // error (0x2) and refreshing (0x20) are read together because several visibilities
            // depend on both.
            val errorRefreshingFlags = dirtyFlags.and(0xe2L)
            if (errorRefreshingFlags != 0L) {
                // read error and refreshing
                val errorLiveData = viewModel?.error
                val refreshingLiveData = viewModel?.refreshing
                updateLiveDataRegistration(1, errorLiveData)
                updateLiveDataRegistration(5, refreshingLiveData)
                error = errorLiveData?.value as Throwable?
                val refreshingValue = refreshingLiveData?.value as Boolean?
                errorNotNull = error != null
                // A null refreshing counts as false.
                val isRefreshing = ViewDataBinding.safeUnbox(refreshingValue)
                if (errorRefreshingFlags != 0L) {
                    dirtyFlags = if (errorNotNull) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
                }
                if ((dirtyFlags.and(0xc2L)) != 0L) {
                    // 0x200000 later allows the error message to be resolved; it is set only when
                    // an error is present and 0x2, 0x40 or 0x80 caused the pass.
                    dirtyFlags = if (errorNotNull) dirtyFlags or 0x200000L else dirtyFlags or 0x100000L
                }
                if ((dirtyFlags.and(0xe0L)) != 0L) {
                    dirtyFlags = if (isRefreshing) dirtyFlags or 0x800L else dirtyFlags or 0x400L
                }
                val refreshingFlags = dirtyFlags.and(0xe0L)
                // Example: refreshing true gives a VISIBLE progress bar and false gives GONE; when
                // only error changed the value is not applied, since progress is set under 0xe0.
                progressVisibility = if (refreshingFlags != 0L && !isRefreshing) View.GONE else View.VISIBLE
                notRefreshing = !isRefreshing
                if (refreshingFlags != 0L) {
                    dirtyFlags = if (notRefreshing) dirtyFlags or 0x8000L else dirtyFlags or 0x4000L
                }
                if ((dirtyFlags.and(0xe2L)) != 0L) {
                    // 0x80000 means not refreshing; together with a null error it lets the fab
                    // show below.
                    dirtyFlags = if (notRefreshing) dirtyFlags or 0x80000L else dirtyFlags or 0x40000L
                }
                // The fragment container and pager are hidden while refreshing and shown
                // otherwise.
                fragmentContainerVisibility =
                    if ((dirtyFlags.and(0xe0L)) != 0L && !notRefreshing) View.GONE else View.VISIBLE
            } else {
                error = null
                // These values are only applied under masks that lead into the branch above, so
                // they never reach a view.
                fragmentContainerVisibility = 0
                notRefreshing = false
                errorNotNull = false
                progressVisibility = 0
            }
            val loadingFlags = dirtyFlags.and(0xc4L)
            if (loadingFlags != 0L) {
                // read loading
                val loadingLiveData = viewModel?.loading
                updateLiveDataRegistration(2, loadingLiveData)
                val isLoading = ViewDataBinding.safeUnbox(loadingLiveData?.value as Boolean?)
                if (loadingFlags != 0L) {
                    dirtyFlags = if (isLoading) dirtyFlags or 0x200L else dirtyFlags or 0x100L
                }
                // The title is VISIBLE only while loading is true; a null loading counts as false
                // and hides it.
                titleVisibility = if (!isLoading) View.GONE else View.VISIBLE
            } else {
                titleVisibility = 0
            }
            if ((dirtyFlags.and(0xc8L)) != 0L) {
                // read shops
                val shopsLiveData = viewModel?.shops
                updateLiveDataRegistration(3, shopsLiveData)
                shops = shopsLiveData?.value
            } else {
                shops = null
            }
            if ((dirtyFlags.and(0xd0L)) != 0L) {
                // read selectedPosition
                val selectedPositionLiveData = viewModel?.selectedPosition
                updateLiveDataRegistration(4, selectedPositionLiveData)
                selectedPosition = selectedPositionLiveData?.value
            } else {
                selectedPosition = null
            }
        } else {
            selectedPosition = null
            error = null
            shops = null
            fragmentContainerVisibility = 0
            titleVisibility = 0
            notRefreshing = false
            errorNotNull = false
            progressVisibility = 0
        }

        val errorMessage =
            if ((dirtyFlags.and(0x200000L)) != 0L) AppHelpers.getErrorMessage(root.context, error) else null
        // Example: no error and not refreshing sets 0x80000 with error null, so showFab starts
        // true; an error or an active refresh leaves it false.
        var showFab = (dirtyFlags.and(0x80000L)) != 0L && error == null

        val reloadFlags = dirtyFlags.and(0xe2L)
        val reloadVisibility: Int
        if (reloadFlags != 0L) {
            // the reload item is shown for an error while not refreshing
            val showReload = if (errorNotNull) notRefreshing else false
            if (reloadFlags != 0L) {
                dirtyFlags = if (showReload) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
            }
            reloadVisibility = if (!showReload) View.GONE else View.VISIBLE
        } else {
            reloadVisibility = 0
        }

        val fabFlags = dirtyFlags.and(0xe2L)
        val fabVisibility: Int
        if (fabFlags != 0L) {
            if (!notRefreshing) {
                showFab = false
            }
            if (fabFlags != 0L) {
                dirtyFlags = if (showFab) dirtyFlags or 0x800000L else dirtyFlags or 0x400000L
            }
            // The fab ends up VISIBLE only when there is no error and no refresh running.
            fabVisibility = if (showFab) View.VISIBLE else View.GONE
        } else {
            fabVisibility = 0
        }

        val messageFlags = dirtyFlags.and(0xc2L)
        // read error != null ? getErrorMessage(error) : ""
        val displayMessageText: String? = if (messageFlags != 0L) {
            // No error gives an empty string; an error gives the message resolved above.
            if (errorNotNull) errorMessage else ""
        } else {
            null
        }

        // Listeners are attached only on a full rebind from invalidateAll(), not when the view model changes.
        if ((dirtyFlags.and(0x80L)) != 0L) {
            title.setOnClickListener(reloadCallback)
            fab.setOnClickListener(eventCallback)
        }
        if ((dirtyFlags.and(0xc4L)) != 0L) {
            title.setVisibility(titleVisibility)
        }
        if ((dirtyFlags.and(0xe2L)) != 0L) {
            // The reload item and the fab share the 0xe2 mask because both depend on error and
            // refreshing.
            reloadBinding.root.setVisibility(reloadVisibility)
            fab.setVisibility(fabVisibility)
        }
        if (messageFlags != 0L) {
            reloadBinding.setText(displayMessageText)
        }
        if ((dirtyFlags.and(0xe0L)) != 0L) {
            fragmentContainer.setVisibility(fragmentContainerVisibility)
            progress.setVisibility(progressVisibility)
            pager.setVisibility(fragmentContainerVisibility)
        }
        if ((dirtyFlags.and(0xc8L)) != 0L) {
            val pager = this.pager
            // A null shops list leaves the adapter's data in place; the pager's adapter must be a
            // ShopPagerAdapter for the cast.
            if (shops != null) {
                val shopAdapter = pager.adapter as ShopPagerAdapter
                shopAdapter.shops = shops
                // notify the pager that the data set changed
                shopAdapter.notifyDataSetChanged()
            }
        }
        if ((dirtyFlags.and(0xd0L)) != 0L) {
            val pager = this.pager
            val pageChangeCallback = this.pageChangeCallback
            // Clears before adding so only one PagerPageListener stays attached, however many
            // passes run.
            pager.clearOnPageChangeListeners()
            pager.addOnPageChangeListener(PagerPageListener(pageChangeCallback))
            if (selectedPosition != null) {
                val pageCount = pager.adapter?.count ?: 0
                // The range check skips positions the adapter cannot show, e.g. 5 with 3 pages.
                // The inequality check ends the loop in which a written selectedPosition sets 0x10
                // and runs this block again.
                if (selectedPosition < pageCount && pager.currentItem != selectedPosition) {
                    pager.setCurrentItem(selectedPosition)
                }
            }
        }
        // Runs the included reload item's bindings after its text and visibility were set.
        ViewDataBinding.executeBindingsOn(reloadBinding)
    }

    override fun hasPendingBindings(): Boolean {
        // Pending if this binding has bits left or the reload item has pending work of its own.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (reloadBinding.hasPendingBindings()) {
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
            // Overwrites rather than ORs the pending bits, since 0x80 alone already selects every
            // binding in executeBindings().
            this.dirtyFlags = 0x80
        }
        // The reload item is invalidated too so it also rebinds fully.
        reloadBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each watched field to one bit. localFieldId 0 is the included binding (0x1); 1 to 5 are
     * error, loading, shops, selectedPosition and refreshing, matching the ids passed in executeBindings(). Only
     * fieldId 0 marks a change; anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        // Case n sets bit 1 shl n; for example a change to shops (id 3) sets 0x8, which the 0xc8
        // mask turns into a reread of shops and a pager update.
        when (localFieldId) {
            0 -> {
                data as BaseReloadBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x1
                    }
                    return true
                }
            }
            1 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x2
                    }
                    return true
                }
            }
            2 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x4
                    }
                    return true
                }
            }
            3 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x8
                    }
                    return true
                }
            }
            4 -> {
                // selectedPosition is cast as MutableLiveData, the type PageChangeCallback writes
                // to.
                data as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x10
                    }
                    return true
                }
            }
            5 -> {
                data as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x20
                    }
                    return true
                }
            }
        }
        // Unknown ids and nonzero fieldIds leave dirtyFlags unchanged.
        return false
    }

    /**
     * Handed to a new PagerPageListener on each selectedPosition pass; stores the pager's current
     * item in selectedPosition, and does nothing when the view model or that LiveData is null.
     */
    inner class PageChangeCallback : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val page = pager.currentItem
            viewModel?.selectedPosition?.setValue(page)
        }
    }
}
