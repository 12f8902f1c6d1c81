package app.support

import android.net.Uri
import app.core2.Appmaker
import sc.stamp.appmaker.model.shopify.WebViewMode
import java.net.URL

/**
 * A URL of the Shopify shop; an http(s) value that can't be parsed fails here, as [WebUrl] does.
 */
class ShopifyUrl(val value: String) {

    init {
        if (value.startsWith("http://") || value.startsWith("https://")) URL(value)
    }

    override fun toString(): String = value

    /**
     * Builds the shop's https URLs on [domain] (a trailing slash is dropped).
     */
    class Builder(private val domain: String) {
        fun uriBuilder(): Uri.Builder = Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))
    }

    /**
     * A page of the shop, by its path.
     */
    class Path(val path: String) {
        val value: String get() = path
    }

    companion object {
        val DEFAULT_PAGE = Path("/")
        val LOGIN = Path("/account/login")
        val REGISTER = Path("/account/register")

        /** signing out of the shop ends its web session */
        val sessionResetPath = Path("/account/logout")
    }
}

/**
 * The page that the web view opens first in this mode.
 */
fun WebViewMode.getInitialUrl(builder: ShopifyUrl.Builder): ShopifyUrl = ShopifyUrl(
    builder.uriBuilder().path(
        when (this) {
            WebViewMode.LOGIN -> ShopifyUrl.LOGIN.path
            WebViewMode.REGISTRATION -> ShopifyUrl.REGISTER.path
            WebViewMode.SHOPPING -> ShopifyUrl.DEFAULT_PAGE.path
        }
    ).toString()
)

/**
 * What a URL that the Shopify web view meets is: a page of the shop (by its path), or the LINE
 * sign-in.
 */
class VslShopifyUrl(url: String) {
    private val uri = Uri.parse(url)

    /** true on the shop's own domains */
    val host: Boolean = Appmaker.getTemplateAppMetaRepository().isShopifyUrl(url)

    val path: String = uri.path.orEmpty()

    fun isLoginPage() = host && LOGIN_PATH.matches(path)

    fun isRegistrationPage() = host && REGISTRATION_PATH.matches(path)

    fun isCheckoutsPage() = host && CHECKOUTS_PATH.matches(path)

    fun isSocialPlusRegistrationPage() = host && SOCIAL_PLUS_REGISTRATION_PATH.matches(path)

    fun isLineLoginUrl() = uri.host == LINE_LOGIN_HOST

    companion object {
        val TOP_PATH = Regex("/")
        val ACCOUNT_PATH = Regex("/account/?")
        val LOGIN_PATH = Regex("/account/login/?")
        val REGISTRATION_PATH = Regex("/account/register/?")
        val LOGOUT_PATH = Regex("/account/logout/?")
        val CAPTCHA_PATH = Regex("/challenge/?")
        val CHECKOUTS_PATH = Regex("(/\\d+)?/checkouts(/.*)?")
        val SOCIAL_PLUS_REGISTRATION_PATH = Regex("/apps/socialplus/register(/.*)?")
        const val LINE_LOGIN_HOST = "access.line.me"
    }
}
