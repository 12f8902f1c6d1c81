/*
 * Binds a HomeViewModel to a pull-to-refresh list with an included error header, and fills the
 * RecyclerView from the home data. onFieldChange turns LiveData changes into bits in dirtyFlags,
 * while setViewModel and invalidateAll set 0x40 and 0x80. executeBindings clears the bits under
 * the lock and updates only what matches. It updates the header visibility and text, the list
 * margin and items, the refresh listener and the spinner, then the header's own bindings.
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
import app.home.Home7Item
import app.home.HomeViewModel
import app.home.buildHomeItems
import com.xwray.groupie.GroupAdapter
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * The base class receives the header binding from slot 3, the RecyclerView from slot 2 and the
 * SwipeRefreshLayout from slot 0; slot 1 is the FrameLayout that holds the include.
 */
class HomeWithMetaBindingImpl private constructor(
	bindingComponent: DataBindingComponent?,
	view: View,
	bindings: Array<Any?>
) : RecyclerRefreshBinding2(
	bindingComponent, view, bindings[3] as TextHeaderBinding?,
	bindings[2] as RecyclerView?, bindings[0] as SwipeRefreshLayout?
) {

	companion object {
		private val INCLUDES = ViewDataBinding.IncludedLayouts(4).apply {
			setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
		}
	}

	/**
	 * Reused across rebinds; only its target view model changes.
	 */
	@JvmField
	var refreshListener_: OnRefreshListenerImpl? = null

	// Bits: 0x1 error item, 0x2 error, 0x4 home data, 0x8 error visibility,
	// 0x10 list margin, 0x20 refreshing, 0x40 view model, 0x80 full rebind.
	@JvmField
	var dirtyFlags = -1L

	/**
	 * invalidateAll replaces the initial -1L with 0x80 and schedules the first pass.
	 */
	init {
		setContainedBinding(includedLayout)
		recyclerView.tag = null
		(bindings[1] as FrameLayout).tag = null
		swipeRefresh.tag = null
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	constructor(bindingComponent: DataBindingComponent?, view: View) :
			this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, null))

	override fun setLifecycleOwner(owner: LifecycleOwner?) {
		super.setLifecycleOwner(owner)
		// The included header observes LiveData too, so it gets the same owner.
		includedLayout.setLifecycleOwner(owner)
	}

	override fun setViewModel(viewModel: HomeViewModel?) {
		this.mViewModel = viewModel
		synchronized(this) {
			// 0x40 is in every mask, so each block rereads its LiveData from the new view model.
			dirtyFlags = dirtyFlags or 0x40L
		}
		notifyPropertyChanged(19)
		super.requestRebind()
	}

	override fun executeBindings() {
		// Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
		// next pass.
		var flags = synchronized(this) {
			val pending = dirtyFlags
			dirtyFlags = 0L
			pending
		}
		val viewModel = this.mViewModel
		var hasError = false
		var error: Throwable? = null
		var listener: OnRefreshListenerImpl? = null
		var model: HomeWithMetaModel? = null
		var errorVisibility = 0
		var margin = 0.0f
		var refreshing = false

		// Fails only for 0x1 alone, a change in the header, which then needs just
		// executeBindingsOn.
		if ((flags and 0xfeL) != 0L) {
			val errorBits = flags and 0xc2L
			if (errorBits != 0L) {
				val errorLive = viewModel?.errorSourceLive
				// Ids 1 to 5 registered here come back as localFieldId in onFieldChange; null
				// unregisters.
				updateLiveDataRegistration(1, errorLive)
				error = errorLive?.value
				hasError = error != null
				if (errorBits != 0L) {
					flags = flags or if (hasError) 0x2000L else 0x1000L
				}
			}
			// If the view model is null, listener stays null and the old refresh callback is
			// removed below.
			if ((flags and 0xc0L) != 0L && viewModel != null) {
				var current = refreshListener_
				if (current == null) {
					current = OnRefreshListenerImpl()
					refreshListener_ = current
				}
				current.value = viewModel
				listener = current
			}
			if ((flags and 0xc4L) != 0L) {
				val homeLive = viewModel?.homeWithMeta
				updateLiveDataRegistration(2, homeLive)
				model = homeLive?.value
			}
			val visibilityBits = flags and 0xc8L
			if (visibilityBits != 0L) {
				val refreshEnabled = viewModel?.refreshEnabled
				updateLiveDataRegistration(3, refreshEnabled)
				val enabled = ViewDataBinding.safeUnbox(refreshEnabled?.value)
				if (visibilityBits != 0L) {
					flags = flags or if (enabled) 0x200L else 0x100L
				}
				// With refreshEnabled false or missing, safeUnbox gives false and the header is
				// GONE.
				errorVisibility = if (!enabled) View.GONE else View.VISIBLE
			}
			val marginBits = flags and 0xd0L
			if (marginBits != 0L) {
				val isBusy = viewModel?.isBusy
				updateLiveDataRegistration(4, isBusy)
				val busy = ViewDataBinding.safeUnbox(isBusy?.value)
				if (marginBits != 0L) {
					flags = flags or if (busy) 0x800L else 0x400L
				}
				// Busy selects home_recycler_view_margin_vertical; otherwise R.dimen.none.
				margin = recyclerView.resources.getDimension(
					if (busy) R.dimen.home_recycler_view_margin_vertical else R.dimen.none
				)
			}
			if ((flags and 0xe0L) != 0L) {
				val loadingState = viewModel?.loadingState
				updateLiveDataRegistration(5, loadingState)
				refreshing = ViewDataBinding.safeUnbox(loadingState?.value)
			}
		}
		val errorMessage = if ((flags and 0x2000L) != 0L) AppHelpers.getErrorMessage(root.context, error) else null
		val errorFlags = flags and 0xc2L
		// Example: if the error bits are set and there is no error, the text is "" and clears the
		// header. If there is an error, the message from AppHelpers is shown. Otherwise the value
		// is null and is not applied.
		val errorText = if (errorFlags != 0L) (if (!hasError) "" else errorMessage) else null
		if ((flags and 0xc8L) != 0L) {
			includedLayout.root.visibility = errorVisibility
		}
		if (errorFlags != 0L) {
			includedLayout.setText(errorText)
		}
		if ((flags and 0xd0L) != 0L) {
			MarginBindingAdapter.setVerticalMargin(recyclerView, margin)
		}
		if ((flags and 0xc4L) != 0L) {
			// If either value is null, the adapter keeps its current items.
			if (model != null && viewModel != null) {
				val list = buildHomeItems(model, viewModel)
				// A Home7Item follows for each entry, after the items from buildHomeItems. The
				// adapter must be a GroupAdapter for the cast below.
				for (home in model.value) {
					list.add(Home7Item(viewModel, home))
				}
				(recyclerView.adapter as GroupAdapter<*>).update(list)
			}
		}
		if ((flags and 0xc0L) != 0L) {
			swipeRefresh.setOnRefreshListener(listener)
		}
		if ((flags and 0xe0L) != 0L) {
			swipeRefresh.isRefreshing = refreshing
		}
		// Applies the header text set above in this same pass.
		executeBindingsOn(includedLayout)
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true
			}
		}
		if (includedLayout.hasPendingBindings()) {
			return true
		}
		return false
	}

	/**
	 * The variables are set through their own setters; no BR ids name them here.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean = false

	/**
	 * 0x80 alone matches every mask, so overwriting the other bits loses nothing.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x80L
		}
		includedLayout.invalidateAll()
		super.requestRebind()
	}

	/**
	 * Only fieldId 0 in the handlers marks a change; an unknown localFieldId returns false.
	 */
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> return onChangeIncludedLayout(fieldId)
			1 -> return onChangeViewModelErrorSourceLive(fieldId)
			2 -> return onChangeViewModelHomeWithMeta(fieldId)
			3 -> return onChangeViewModelRefreshEnabled(fieldId)
			4 -> return onChangeViewModelIsBusy(fieldId)
			5 -> return onChangeViewModelLoadingState(fieldId)
		}
		return false
	}

	private fun onChangeIncludedLayout(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x1L
		}
		return true
	}

	private fun onChangeViewModelErrorSourceLive(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x2L
		}
		return true
	}

	private fun onChangeViewModelHomeWithMeta(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x4L
		}
		return true
	}

	private fun onChangeViewModelRefreshEnabled(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x8L
		}
		return true
	}

	private fun onChangeViewModelIsBusy(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x10L
		}
		return true
	}

	private fun onChangeViewModelLoadingState(fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x20L
		}
		return true
	}

	/**
	 * A pull calls loadHome on the view model that executeBindings assigned before attaching this
	 * listener.
	 */
	class OnRefreshListenerImpl : SwipeRefreshLayout.OnRefreshListener {
		@JvmField
		var value: HomeViewModel? = null

		override fun onRefresh() {
			value!!.loadHome()
		}
	}
}
