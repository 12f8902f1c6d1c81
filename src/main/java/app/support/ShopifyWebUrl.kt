package app.support

import java.net.URL

/**
 * A page of the Shopify store. As with [WebUrl], an http(s) value that is no URL fails here.
 * [REGISTER] and [LOGIN] are the store's account pages, given by their path.
 */
class ShopifyWebUrl(val value: String) {

    /** The page's path: the URL's path, or the value itself when it is one. */
    val path: String
        get() = if (isHttp) URL(value).path else value

    private val isHttp: Boolean
        get() = value.startsWith("http://") || value.startsWith("https://")

    init {
        if (isHttp) {
            URL(value).path
        }
    }

    override fun toString(): String = value

    companion object {
        val REGISTER = ShopifyWebUrl("/account/register")
        val LOGIN = ShopifyWebUrl("/account/login")
    }
}
