package sc.stamp.appmaker.data.parameter

/**
 * The body that creates a member for a Shopify customer: the shop, the customer and the digest that
 * proves it, the device, and the migration token when the member moves from the former shop.
 */
data class CreateUserForShopifyParameters(
    val shopifyShopDomain: String?,
    val customerId: String?,
    val digest: String?,
    val uuid: String,
    val migrationToken: String?,
)
