package sc.stamp.appmaker.data

/**
 * What moves a member to the Shopify shop: the script fills token into the field that selector
 * finds on the shop's registration page.
 */
data class ShopifyMigrationToken(val selector: String, val token: String)
