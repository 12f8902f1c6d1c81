package sc.stamp.appmaker.data.parameter.shopify.social_plus

import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider

/**
 * The body that signs in, or links, with a social login.
 */
data class SocialPlusAuthenticationParameters(
    val miniAppId: Int,
    val provider: SocialPlusProvider,
    val uuid: String,
    val certificate: LineCertificate?,
)
