/*
 * Binds a HomeViewModel to a swipe-to-refresh home list with an included error header, using the
 * same dirty-bit scheme as the alternate binding. setListener stores the view model and sets bit
 * 64; onFieldChange sets one bit per LiveData slot. executeBindings clears the bits under the
 * lock, re-reads only the LiveData hit by its masks, and updates the header text and visibility,
 * the recycler margin, the listener and the refreshing state. It also rebuilds the full row list
 * from HomeWithMetaModel, whose meta decides which optional sections appear and whether Shopify or
 * Stores EC data fills the shop part. Views are only written for masks whose bits are dirty.
 */
package app.databinding

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MarginBindingAdapter
import app.common.AppHelpers
import app.core2.Appmaker.AppConfig
import app.items.EcCategoryItem
import app.items.EcProductItem
import app.items.HomeHeaderItem
import app.home.DividerItem
import app.home.HomeCommonBrandGroupItem
import app.home.HomeModelItem
import app.home.HomeViewModel
import app.home.ShopBranchBannerItem
import app.home.TopBannersItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.shopify.EcCategory
import sc.stamp.appmaker.data.shopify.EcProduct
import sc.stamp.appmaker.model.HomeWithMetaModel
import com.xwray.groupie.GroupAdapter

/**
 * Slots: 0 refresh layout, 1 include host, 2 recycler view, 3 included error header binding.
 */
class HomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : ListHeaderBinding(
    bindingComponent,
    root,
    bindings[3] as TextHeaderBinding,
    bindings[2] as RecyclerView,
    bindings[0] as SwipeRefreshLayout
) {

    /**
     * Inflation-time constructor; mapBindings fills the four slots using sIncludes.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null)
    )

    // 1..32: included binding and observed LiveData, 64: view model, 128: full rebind
    var mDirtyFlags = -1L
    /**
     * Lazily created and then reused across passes.
     */
    var mViewModelListenerRefresh: RefreshListener? = null

    init {
        setContainedBinding(headerBinding)
        this.recyclerView.setTag(null)
        val view2 = bindings[1] as FrameLayout
        view2.setTag(null)
        this.refreshLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Sets 128 over the initial -1 and schedules the first pass.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // Keeps the included header's LiveData observers on the same lifecycle owner.
        headerBinding.lifecycleOwner = owner
    }

    /**
     * Bit 64 is in every mask, so replacing the view model re-reads all of its LiveData on the
     * next pass.
     */
    override fun setListener(viewModel: HomeViewModel?) {
        this.listener = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Slot id n sets bit 1 shl n; for example, 5 (loading) sets 32. Changes with a non-zero
     * fieldId are ignored and return false.
     */
    override fun onFieldChange(id: Int, source: Any?, fieldId: Int): Boolean = when (id) {
        0 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                true
            }
        }

        1 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                true
            }
        }

        2 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                true
            }
        }

        3 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                true
            }
        }

        4 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
                true
            }
        }

        5 -> if (fieldId != 0) false else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 32L
                true
            }
        }

        else -> false
    }

    override fun executeBindings() {
        // A change arriving mid-pass sets new bits under the same lock and triggers another pass.
        var flags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val vm = this.listener
        var margin = 0.0f
        var error: Throwable?
        var hasError: Boolean
        var mrImpl: RefreshListener?
        var value: HomeWithMetaModel?
        var visibility: Int
        var refreshing: Boolean
        // 254 covers bits 2 through 128. A pass with only bit 1 dirty just runs the included
        // header binding.
        if ((254L and flags) != 0L) {
            val errorFlags = flags and 194L
            if (errorFlags != 0L) {
                val item = vm?.errorSourceLive
                updateLiveDataRegistration(1, item)
                error = item?.value
                // A null view model or an empty LiveData both give hasError false.
                hasError = error != null
                if (errorFlags != 0L) {
                    // 8192 asks for a formatted message below; 4096 records that the error is
                    // absent.
                    flags = if (hasError) flags or 8192L else flags or 4096L
                }
            } else {
                error = null
                hasError = false
            }
            if ((192L and flags) != 0L && vm != null) {
                mrImpl = this.mViewModelListenerRefresh
                if (mrImpl == null) {
                    mrImpl = RefreshListener()
                    this.mViewModelListenerRefresh = mrImpl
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
                // Null unboxes to false, which hides the header.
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
                val resources: Resources
                val dimenId: Int
                // Both branches read the recycler view's resources. Only the dimension differs:
                // the vertical margin while busy, none otherwise.
                if (busy) {
                    resources = this.recyclerView.resources
                    dimenId = R.dimen.home_recycler_view_margin_vertical
                } else {
                    resources = this.recyclerView.resources
                    dimenId = R.dimen.none
                }
                margin = resources.getDimension(dimenId)
            }
            if ((224L and flags) != 0L) {
                val item = vm?.loading
                updateLiveDataRegistration(5, item)
                // Null unboxes to false, so the spinner stops when loading has no value.
                refreshing = ViewDataBinding.safeUnbox(item?.value)
            } else {
                refreshing = false
            }
        } else {
            // Never applied to views; every view write below is guarded by a mask inside 254.
            margin = 0.0f
            mrImpl = null
            refreshing = false
            value = null
            error = null
            visibility = 0
            hasError = false
        }
        var errorMessage: String? =
            if ((8192L and flags) != 0L) AppHelpers.getErrorMessage(root.context, error) else null
        val errorFlags = flags and 194L
        if (errorFlags != 0L) {
            // With no error the text is cleared to "". When the error bits are clean the message
            // stays null and setText is skipped.
            if (!hasError) {
                errorMessage = ""
            }
        } else {
            errorMessage = null
        }
        if ((200L and flags) != 0L) {
            headerBinding.root.visibility = visibility
        }
        if (errorFlags != 0L) {
            headerBinding.setText(errorMessage)
        }
        if ((flags and 208L) != 0L) {
            MarginBindingAdapter.setTopMargin(this.recyclerView, margin)
        }
        if ((flags and 196L) != 0L) {
            val viewModel = vm
            // With no value or no view model, the recycler view keeps its previous rows.
            if (value != null && viewModel != null) {
                // Rows in order: brand group, top banners, one row per home model, shop branch
                // banner, one HomeHeaderItem, EC products, then EC categories with dividers. Every
                // section except the models and the header depends on meta.
                val list = ArrayList<Any>()
                val meta = value.meta
                if (meta != null && meta.isBrandGroupVisible) {
                    // Precondition: when isBrandGroupVisible is true, brandGroup must be non-null,
                    // or this throws.
                    val brandGroup = value.meta!!.brandGroup!!
                    list.add(HomeCommonBrandGroupItem(viewModel, brandGroup, true))
                }
                val meta1 = value.meta
                if (meta1 != null) {
                    val topBanners = meta1.topBanners
                    // A null or empty banner list adds no banner row.
                    if (topBanners != null && !topBanners.isEmpty()) {
                        val topBannerAttributes = value.meta!!.topBannerAttributes
                        // Falls back to the shared default attributes when meta carries none.
                        val attributes = topBannerAttributes
                            ?: OriginalHomeMeta.TopBannerAttributes.default
                        list.add(TopBannersItem(viewModel, topBanners, attributes))
                    }
                }
                for (homeModel in value.value) {
                    list.add(HomeModelItem(viewModel, homeModel))
                }
                val meta2 = value.meta
                if (meta2 != null) {
                    val shopBranchBanner = meta2.shopBranchBanner
                    if (shopBranchBanner != null) {
                        list.add(ShopBranchBannerItem(viewModel, shopBranchBanner, false))
                    }
                }
                // Added even when no EC products or categories follow.
                list.add(HomeHeaderItem(viewModel))
                // Shopify takes precedence: if both flags are on, Stores EC items are not shown.
                // If neither is on, the product section is empty.
                val shopifyItems: List<EcProduct>? = if (AppConfig.getTemplateAppMetaRepository().isShopifyEnabled) {
                    value.meta?.shopifyItems
                } else if (AppConfig.getTemplateAppMetaRepository().isStoresEcEnabled) {
                    value.meta?.storesEcItems
                } else {
                    null
                }
                if (shopifyItems != null) {
                    for (product in shopifyItems) {
                        list.add(EcProductItem(viewModel, product))
                    }
                }
                // The same precedence as the products, applied to categories.
                val shopifyCategories: List<EcCategory>? = if (AppConfig.getTemplateAppMetaRepository().isShopifyEnabled) {
                    value.meta?.shopifyCategories
                } else if (AppConfig.getTemplateAppMetaRepository().isStoresEcEnabled) {
                    value.meta?.storesEcCategories
                } else {
                    null
                }
                if (shopifyCategories != null) {
                    // Categories are framed by dividers: one before the first, one after each category
                    for (category in shopifyCategories) {
                        // indexOf finds the first equal element. As a result, a repeated equal
                        // category gets another leading divider, and a last entry equal to an
                        // earlier one gets the middle divider. For three distinct categories the
                        // rows are: Divider(true,false), A, Divider(false,false), B,
                        // Divider(false,false), C, Divider(false,true).
                        if (shopifyCategories.indexOf(category) == 0) {
                            list.add(DividerItem(true, false))
                        }
                        list.add(EcCategoryItem(viewModel, category))
                        if (shopifyCategories.indexOf(category) + 1 == shopifyCategories.size) {
                            list.add(DividerItem(false, true))
                        } else {
                            list.add(DividerItem(false, false))
                        }
                    }
                }
                // Precondition: a GroupAdapter is already attached; otherwise the cast throws.
                val adapter = this.recyclerView.adapter as GroupAdapter<*>
                @Suppress("UNCHECKED_CAST")
                adapter.update(list as List<Nothing>)
            }
        }
        if ((flags and 192L) != 0L) {
            // A null mrImpl (no view model) removes the previous listener.
            this.refreshLayout.setOnRefreshListener(mrImpl)
        }
        if ((flags and 224L) != 0L) {
            this.refreshLayout.isRefreshing = refreshing
        }
        // Runs the header binding's pending work after its text and visibility were set above.
        ViewDataBinding.executeBindingsOn(headerBinding)
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        // Also forces a full pass on the included header.
        headerBinding.invalidateAll()
        requestRebind()
    }

    /**
     * True if either this binding or the header binding has pending bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        var value: HomeViewModel? = null

        override fun onRefresh() {
            // value is set in executeBindings before the listener is attached, so it is non-null
            // once attached.
            value!!.loadHome()
        }
    }

    companion object {
        /**
         * Declares that the view in slot 1 includes R.layout.error_item under the tag
         * "error_item", with its binding placed in slot 3.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(4).apply {
                setIncludes(
                    1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
                )
            }
    }
}
