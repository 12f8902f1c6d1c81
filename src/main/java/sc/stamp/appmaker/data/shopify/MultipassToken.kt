package sc.stamp.appmaker.data.shopify

/**
 * The Shopify multipass token; the shop's sign-in URL ends with it.
 */
typealias MultipassToken = sc.stamp.appmaker.data.brarizo.MultipassToken
