package sc.stamp.appmaker.data.shopify

/**
 * A product category of the EC shop; link opens its product list.
 */
data class EcCategory(val title: String, val link: String)
