package sc.stamp.appmaker.data.parameter.shopify.social_plus

/**
 * The body that creates a member for a social login that has none yet.
 */
data class CreateUserParameters(
    val miniAppId: Int,
    val email: String,
    val socialPlusIdentifier: String,
    val uuid: String,
)
