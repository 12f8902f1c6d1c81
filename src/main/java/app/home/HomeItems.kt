package app.home

import androidx.recyclerview.widget.RecyclerView
import app.core2.Appmaker
import app.item.ViewBindingItem
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.type.OriginalHomeCardType
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * Items are added in a fixed order: barcode card, brand group, top banners, shop branch banner.
 * countExtraItems counts the same sections, so a change to the order or conditions here should be
 * matched there.
 */
fun buildHomeItems(model: HomeWithMetaModel, viewModel: HomeViewModel): ArrayList<ViewBindingItem<*>> {
    val items = arrayListOf<ViewBindingItem<*>>()

    // isPrireLio already requires prireLio to be non-null.
    if (model.meta?.prireLio != null && model.meta.isPrireLio) {
        // Add barcode card
        if (Appmaker.getAuthRepository().isLoggedIn()) {
            // Logged in adds two items, the card and its points. Logged out adds a single login
            // item instead.
            items.add(PrireLioItem(model.meta.prireLio))
            items.add(HomePointItem(model.meta.prireLio.point))
        } else {
            items.add(PrireLioLoginItem(viewModel))
        }
    }
    // The last argument is true only when no barcode card section is shown.
    if (model.meta?.brandGroup != null && model.meta.isBrandGroupVisible) {
        // BrandGroup
        items.add(HomeCommonBrandGroupItem(viewModel, model.meta.brandGroup, !model.meta.isPrireLio))
    }

    // Falls back to the default attributes when meta is null or has no attributes.
    val topBannerAttributes = model.meta?.topBannerAttributes ?: OriginalHomeMeta.TopBannerAttributes.default

    if (model.meta?.topBanners != null && model.meta.hasTopBanners) {
        // Top Banner
        items.add(TopBannersItem(viewModel, model.meta.topBanners, topBannerAttributes))
    }
    if (model.meta?.shopBranchBanner != null && model.meta.shopBranchBanner != null) {
        items.add(ShopBranchBannerItem(viewModel, model.meta.shopBranchBanner, true))
    }

    return items
}

/**
 * True only when the card type is BARCODE and a barcode card is present.
 */
val OriginalHomeMeta.isPrireLio get() = cardType == OriginalHomeCardType.BARCODE && prireLio != null

/**
 * A null banner list counts as having no banners.
 */
val OriginalHomeMeta.hasTopBanners get() = topBanners?.isNotEmpty() ?: false

/**
 * Counts the header items placed before the main content, so it is 0 when meta is null. Example:
 * barcode card plus top banners gives 2 + 1 = 3 for a signed-in member.
 */
fun RecyclerView.countExtraItems(meta: OriginalHomeMeta?): Int {
    var size = 0

    meta?.let {
        // Adds the Barcode card and Point, or the login item alone while signed out.
        if (it.isPrireLio) {
            size += if (Appmaker.getAuthRepository().isLoggedIn()) 2 else 1
        }
        // Adds 1 BrandGroup
        if (it.isBrandGroupVisible) {
            size += 1
        }
        // Add 1 Top Banner
        if (it.hasTopBanners) {
            size += 1
        }
        // Adds 1 ShopBranch Banner
        if (it.shopBranchBanner != null) {
            size += 1
        }
    }

    return size
}
