package sc.stamp.appmaker.data.parameter.shopify

/**
 * The body that asks for a multipass token; the shop opens redirectUrl after signing in.
 */
data class MultipassTokenParameters(val redirectUrl: String?)
