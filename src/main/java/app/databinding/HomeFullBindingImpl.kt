/*
 * Binds a HomeViewModel to a pull-to-refresh list screen that has an included error header, and
 * rebuilds the RecyclerView's groups from the home data. Observers on five LiveData properties,
 * plus the included binding, set single bits in dirtyFlags through onFieldChange. setListener sets
 * the broader bit 0x40 and invalidateAll sets 0x80. executeBindings takes and clears all bits
 * under the lock, then rereads and rewrites only the parts whose masks match. Every mask contains
 * 0x40 and 0x80, so a new view model or a full invalidation refreshes everything.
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
import app.core2.Appmaker
import app.home.DividerItem
import app.home.HomeCardItem
import app.home.HomeCommonBrandGroupItem
import app.home.HomeViewModel
import app.home.ShopBranchBannerItem
import app.home.TopBannersItem
import app.items.EcCategoryItem
import app.items.EcProductItem
import app.items.HomeHeaderItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.shopify.EcCategory
import sc.stamp.appmaker.data.shopify.EcProduct
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * The base class gets the error header binding from slot 3, the RecyclerView from slot 2 and the
 * SwipeRefreshLayout from slot 0 of the array that mapBindings fills; slot 1 is the FrameLayout
 * that hosts the include.
 */
class HomeFullBindingImpl private constructor(
	bindingComponent: DataBindingComponent?,
	view: View,
	bindings: Array<Any?>
) : RefreshListBinding(
	bindingComponent, view, bindings[3] as TextHeaderBinding?,
	bindings[2] as RecyclerView?, bindings[0] as SwipeRefreshLayout?
) {

	companion object {
		/**
		 * Four binding slots; the view in slot 1 contains the error_item layout, and that layout's
		 * binding goes into slot 3.
		 */
		private val INCLUDES = ViewDataBinding.IncludedLayouts(4).apply {
			setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
		}
	}

	/**
	 * Created the first time a view model is bound, then reused, with only its target view model
	 * replaced.
	 */
	@JvmField
	var refreshListener_: OnRefreshListenerImpl? = null

	// Bits: 0x1 error item, 0x2 error, 0x4 home data, 0x8 error visibility,
	// 0x10 list margin, 0x20 refreshing, 0x40 view model, 0x80 full rebind.
	@JvmField
	var dirtyFlags = -1L

	/**
	 * dirtyFlags starts at -1L, but invalidateAll here replaces it with 0x80 and schedules the
	 * first executeBindings.
	 */
	init {
		setContainedBinding(titleBinding)
		recyclerView.tag = null
		(bindings[1] as FrameLayout).tag = null
		refreshLayout.tag = null
		// Tagging the root with this binding lets data binding find the existing binding for the
		// view.
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	constructor(bindingComponent: DataBindingComponent?, view: View) :
			this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, null))

	override fun setLifecycleOwner(owner: LifecycleOwner?) {
		super.setLifecycleOwner(owner)
		// The included header keeps its own LiveData observers, so it needs the same lifecycle
		// owner.
		titleBinding.setLifecycleOwner(owner)
	}

	override fun setListener(listener: HomeViewModel?) {
		this.listener = listener
		synchronized(this) {
			// Every mask in executeBindings contains 0x40, so a new listener makes each block
			// reread its LiveData and register again.
			dirtyFlags = dirtyFlags or 0x40L
		}
		notifyPropertyChanged(19)
		super.requestRebind()
	}

	override fun executeBindings() {
		// The flags are taken and cleared under the same lock the change callbacks use, so a
		// change that arrives during the pass leaves fresh bits for the next pass.
		var flags = synchronized(this) {
			val pending = dirtyFlags
			dirtyFlags = 0L
			pending
		}
		val listener = this.listener
		var hasError = false
		var error: Throwable? = null
		var refreshCallback: OnRefreshListenerImpl? = null
		var value: HomeWithMetaModel? = null
		var errorVisibility = 0
		var margin = 0.0f
		var refreshing = false

		// This test fails only when 0x1 alone is set, meaning the included header changed; then
		// nothing is read, and only executeBindingsOn at the end runs.
		if ((flags and 0xfeL) != 0L) {
			val errorBits = flags and 0xc2L
			if (errorBits != 0L) {
				val errorLive = listener?.errorSourceLive
				// Registering under id 1 makes later changes arrive in onFieldChange as
				// localFieldId 1, which sets 0x2; passing a null LiveData drops the registration.
				updateLiveDataRegistration(1, errorLive)
				error = errorLive?.value
				hasError = error != null
				if (errorBits != 0L) {
					// 0x2000 marks a present error, so the error message is built further down
					// only in that case.
					flags = flags or if (hasError) 0x2000L else 0x1000L
				}
			}
			// This needs a non-null listener; if 0x40 is set while the listener is null,
			// refreshCallback stays null and setOnRefreshListener later clears the old callback.
			if ((flags and 0xc0L) != 0L && listener != null) {
				var current = refreshListener_
				if (current == null) {
					current = OnRefreshListenerImpl()
					refreshListener_ = current
				}
				current.value = listener
				refreshCallback = current
			}
			if ((flags and 0xc4L) != 0L) {
				val homeLive = listener?.homeWithMeta
				updateLiveDataRegistration(2, homeLive)
				value = homeLive?.value
			}
			val visibilityBits = flags and 0xc8L
			if (visibilityBits != 0L) {
				val refreshEnabled = listener?.refreshEnabled
				updateLiveDataRegistration(3, refreshEnabled)
				// safeUnbox turns a missing LiveData or a null value into false, so with no
				// listener the header is GONE.
				val enabled = ViewDataBinding.safeUnbox(refreshEnabled?.value)
				if (visibilityBits != 0L) {
					flags = flags or if (enabled) 0x200L else 0x100L
				}
				// The header's visibility follows refreshEnabled only, whatever the error state;
				// its text is set separately.
				errorVisibility = if (!enabled) View.GONE else View.VISIBLE
			}
			val marginBits = flags and 0xd0L
			if (marginBits != 0L) {
				val isBusy = listener?.isBusy
				updateLiveDataRegistration(4, isBusy)
				val busy = ViewDataBinding.safeUnbox(isBusy?.value)
				if (marginBits != 0L) {
					flags = flags or if (busy) 0x800L else 0x400L
				}
				// Example: busy gives the home_recycler_view_margin_vertical dimension in pixels;
				// not busy uses R.dimen.none.
				margin = recyclerView.resources.getDimension(
					if (busy) R.dimen.home_recycler_view_margin_vertical else R.dimen.none
				)
			}
			if ((flags and 0xe0L) != 0L) {
				val loadingState = listener?.loadingState
				updateLiveDataRegistration(5, loadingState)
				refreshing = ViewDataBinding.safeUnbox(loadingState?.value)
			}
		}
		// Example: if an error bit is set and error is null, hasError is false and the text
		// becomes "", which clears the header. If an error exists, AppHelpers.getErrorMessage
		// supplies the text. Without error bits the value is null and is never applied.
		var errorText = if ((flags and 0x2000L) != 0L) AppHelpers.getErrorMessage(root.context, error) else null
		val errorFlags = flags and 0xc2L
		if (errorFlags != 0L) {
			if (!hasError) {
				errorText = ""
			}
		} else {
			errorText = null
		}
		if ((flags and 0xc8L) != 0L) {
			titleBinding.root.visibility = errorVisibility
		}
		if (errorFlags != 0L) {
			titleBinding.setText(errorText)
		}
		if ((flags and 0xd0L) != 0L) {
			MarginBindingAdapter.setVerticalMargin(recyclerView, margin)
		}
		if ((flags and 0xc4L) != 0L) {
			// If the home data or the listener is null, the adapter is not updated, so the
			// previous items stay on screen.
			if (value != null && listener != null) {
				// Sections in order: brand group, top banners, header, products, branch banner, categories, home cards
				val list = ArrayList<Group>()
				val meta = value.meta
				if (meta != null && meta.isBrandGroupVisible) {
					// brandGroup must be non-null whenever isBrandGroupVisible is true; a null
					// value throws here.
					list.add(HomeCommonBrandGroupItem(listener, meta.brandGroup!!, true))
				}
				val meta1 = value.meta
				if (meta1 != null) {
					val topBanners = meta1.topBanners
					// A null or empty banner list adds no item, and missing attributes fall back
					// to TopBannerAttributes.default.
					if (topBanners != null && !topBanners.isEmpty()) {
						val topBannerAttributes = meta1.topBannerAttributes
						val attributes = topBannerAttributes ?: OriginalHomeMeta.TopBannerAttributes.default
						list.add(TopBannersItem(listener, topBanners, attributes))
					}
				}
				list.add(HomeHeaderItem(listener))
				// Shopify is checked first, so when both are enabled only Shopify products appear;
				// when neither is enabled, no product items appear.
				val ecItems: List<EcProduct>? = if (Appmaker.getTemplateAppMetaRepository().isShopifyEnabled) {
					value.meta?.shopifyItems
				} else if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
					value.meta?.storesEcItems
				} else {
					null
				}
				if (ecItems != null) {
					for (product in ecItems) {
						list.add(EcProductItem(listener, product))
					}
				}
				val shopBranchBanner = value.meta?.shopBranchBanner
				if (shopBranchBanner != null) {
					list.add(ShopBranchBannerItem(listener, shopBranchBanner, false))
				}
				// Uses the same Shopify-first order as the products.
				val categories: List<EcCategory>? = if (Appmaker.getTemplateAppMetaRepository().isShopifyEnabled) {
					value.meta?.shopifyCategories
				} else if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
					value.meta?.storesEcCategories
				} else {
					null
				}
				if (categories != null) {
					for (category in categories) {
						val idx = categories.indexOf(category)
						// Example: two categories give Divider(top margin), first, Divider(),
						// second, Divider(bottom margin). One category gives Divider(top), it,
						// Divider(bottom). An empty list adds nothing.
						if (idx == 0) {
							list.add(DividerItem(showTopMargin = true))
						}
						list.add(EcCategoryItem(listener, category))
						if (idx + 1 == categories.size) {
							list.add(DividerItem(showBottomMargin = true))
						} else {
							list.add(DividerItem())
						}
					}
				}
				// Home cards come last, one for each entry. The adapter must already be a
				// GroupAdapter, or the cast below fails; update replaces its groups with this
				// list.
				for (home in value.value) {
					list.add(HomeCardItem(listener, home))
				}
				(recyclerView.adapter as GroupAdapter<*>).update(list)
			}
		}
		if ((flags and 0xc0L) != 0L) {
			refreshLayout.setOnRefreshListener(refreshCallback)
		}
		if ((flags and 0xe0L) != 0L) {
			refreshLayout.isRefreshing = refreshing
		}
		// Runs after this binding's own writes, so the header text set above takes effect in the
		// same pass.
		executeBindingsOn(titleBinding)
	}

	/**
	 * True while this binding or the included header still has bits to apply.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true
			}
		}
		if (titleBinding.hasPendingBindings()) {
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
			// Assigning the bit instead of OR-ing it drops other bits, which is fine because 0x80
			// alone matches every mask.
			dirtyFlags = 0x80L
		}
		titleBinding.invalidateAll()
		super.requestRebind()
	}

	/**
	 * localFieldId 0 is the included header, and 1 to 5 match the ids passed to
	 * updateLiveDataRegistration; any other id returns false and triggers no rebind.
	 */
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> return onChangeTitleBinding(fieldId)
			1 -> return onChangeViewModelErrorSourceLive(fieldId)
			2 -> return onChangeViewModelHomeWithMeta(fieldId)
			3 -> return onChangeViewModelRefreshEnabled(fieldId)
			4 -> return onChangeViewModelIsBusy(fieldId)
			5 -> return onChangeViewModelLoadingState(fieldId)
		}
		return false
	}

	/**
	 * Only fieldId 0, a change of the whole observed value, marks the binding dirty; other field
	 * ids are ignored. The handlers below follow the same rule.
	 */
	private fun onChangeTitleBinding(fieldId: Int): Boolean {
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
	 * The SwipeRefreshLayout holds this listener, and a pull asks the current view model to reload
	 * the home data. executeBindings sets value before attaching the listener.
	 */
	class OnRefreshListenerImpl : SwipeRefreshLayout.OnRefreshListener {
		@JvmField
		var value: HomeViewModel? = null

		override fun onRefresh() {
			value!!.loadHome()
		}
	}
}
