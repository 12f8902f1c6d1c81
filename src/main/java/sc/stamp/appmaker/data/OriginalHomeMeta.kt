package sc.stamp.appmaker.data

import sc.stamp.appmaker.data.shopify.EcCategory
import sc.stamp.appmaker.data.shopify.EcProduct
import sc.stamp.appmaker.data.type.BarcodeType
import sc.stamp.appmaker.data.type.OriginalHomeCardType

/**
 * The meta of a home screen: the parts shown around its cards. Each part is absent when the app
 * does not use it.
 */
data class OriginalHomeMeta(
    val cardType: OriginalHomeCardType?,
    val topBanners: List<TopBanner>?,
    val topBannerAttributes: TopBannerAttributes?,
    val shopBranchBanner: ShopBranchBanner?,
    val prireLio: PrireLio?,
    val brandGroup: BrandGroup?,
    val articleGroups: List<ArticleGroup>?,
    val shopifyItems: List<EcProduct>?,
    val shopifyCategories: List<EcCategory>?,
    val storesEcItems: List<EcProduct>?,
    val storesEcCategories: List<EcCategory>?,
) {
    fun hasTopBanners(): Boolean = !topBanners.isNullOrEmpty()

    /**
     * The point card block is shown when the meta has one.
     */
    val isPrireLio: Boolean
        get() = prireLio != null

    /**
     * The brand row is shown when it has at least one link.
     */
    val isBrandGroupVisible: Boolean
        get() = !brandGroup?.links.isNullOrEmpty()

    data class TopBanner(val imageUrl: String, val link: String?)

    /**
     * How the top banners are laid out: height = width × aspectRatio, padding and corner radius in
     * dp, interval in milliseconds between automatic page turns.
     */
    data class TopBannerAttributes(
        val aspectRatio: Float,
        val padding: TopBannerPadding,
        val interval: Long,
        val cornerRadius: Float,
    ) {
        companion object {
            @JvmStatic
            val default = TopBannerAttributes(0.5f, TopBannerPadding(0f, 16f, 0f, 16f), 5000L, 0f)
        }
    }

    data class TopBannerPadding(val top: Float, val right: Float, val bottom: Float, val left: Float)

    data class ShopBranchBanner(val imageUrl: String)

    /**
     * The member's points and card code (null when signed out), shown on the home screen.
     */
    data class PrireLio(val point: Int, val code: String?, val codeType: BarcodeType?)

    /**
     * A row of brand images, each opening its url. imageSize.height is in dp.
     */
    data class BrandGroup(
        val title: String?,
        val titleVisible: Boolean,
        val imageSize: ImageSize,
        val links: List<Link>,
    ) {
        data class ImageSize(val height: Float, val aspectRatio: Float)

        data class Link(val url: String, val imageUrl: String)
    }
}
