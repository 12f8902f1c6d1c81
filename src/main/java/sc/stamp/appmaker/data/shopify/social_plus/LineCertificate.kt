package sc.stamp.appmaker.data.shopify.social_plus

/**
 * What proves a LINE sign-in to the backend: the access token that the LINE SDK handed back.
 */
data class LineCertificate(val accessToken: String)
