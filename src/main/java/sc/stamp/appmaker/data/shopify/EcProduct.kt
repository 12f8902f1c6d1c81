package sc.stamp.appmaker.data.shopify

import app.util.formatNumber

/**
 * A product of the EC shop shown on the home screen. When its variants differ in price, minPrice
 * is the lowest one and the price is followed by "〜".
 */
data class EcProduct(
    val title: String,
    val imageUrl: String?,
    val link: String,
    val minPrice: Int,
    val hasPriceRange: Boolean,
) {
    /**
     * The price with thousands separators, as "¥1,280".
     */
    val minPriceAsString: String
        get() = "¥" + formatNumber(minPrice)

    val priceDisplaySuffix: String
        get() = if (hasPriceRange) "〜" else ""
}
