/*
 * Holds the app's template metadata by delegating each stored property straight to
 * TemplateAppMetaDataSource, so reads and writes go through to it. On top of that it derives
 * values: the Shopify and STORES EC domains, whether each integration is on, and whether a URL's
 * host belongs to a configured shop. It also records when the force-update message was dismissed
 * and answers whether a day has passed since.
 */
package sc.stamp.appmaker.data.source

import android.net.Uri
import app.util.toCalendar
import java.util.Calendar
import java.util.Date
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.ShopifyMigrationToken

class TemplateAppMetaRepositoryImpl(private val dataSource: TemplateAppMetaDataSource) : TemplateAppMetaRepository {
    /**
     * This re-reads the delegated token from dataSource on every access, so it reflects a purge at
     * once.
     */
    override val hasShopifyMigrationToken: Boolean
        get() = shopifyMigrationToken != null

    override var logoUrl: String by dataSource::logoUrl
    override var privacyPolicyUrl: String? by dataSource::privacyPolicyUrl
    override var termsUrl: String? by dataSource::termsUrl
    override var referralUrl: String? by dataSource::referralUrl

    override var shopifyMigrationToken: ShopifyMigrationToken? by dataSource::shopifyMigrationToken
    override var shopCardId: String by dataSource::shopCardId
    override fun purgeShopifyMigrationToken() {
        // The delegate writes null through to dataSource, so the token is cleared there too.
        shopifyMigrationToken = null
    }

    override var shopifyCustomDomain: String? by dataSource::shopifyCustomDomain
    override var shopifyShopDomain: String? by dataSource::shopifyShopDomain
    override val shopifyDomain: String
        get() = shopifyCustomDomain ?: shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
    override val isShopifyEnabled: Boolean
        get() = !shopifyCustomDomain.isNullOrEmpty() && !shopifyShopDomain.isNullOrEmpty()

    override var storesEcUserName: String? by dataSource::storesEcUserName
    override var storesEcShopDomain: String? by dataSource::storesEcShopDomain
    override var storesEcCustomDomain: String? by dataSource::storesEcCustomDomain
    override val storesEcDomain: String?
        get() = storesEcCustomDomain ?: storesEcShopDomain
    override val storesEcRootShopDomain: String?
        get() {
            val shopDomain = storesEcShopDomain ?: return null
            val userName = storesEcUserName ?: return null
            // This drops as many leading characters as userName plus a dot, without checking that
            // they match. For example, user "abc" and domain "abc.example.jp" give "example.jp". A
            // domain shorter than that prefix makes substring throw.
            return shopDomain.substring((userName + ".").length, shopDomain.length)
        }
    override val isStoresEcEnabled: Boolean
        get() = !storesEcShopDomain.isNullOrEmpty()
    override fun isStoresEcUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        // All three checks run eagerly before any, so storesEcRootShopDomain is computed even when
        // an earlier check matches. The shop and custom domains match as host suffixes, while the
        // root domain must match exactly.
        return listOf(
            storesEcShopDomain?.let { host.endsWith(it) } ?: false,
            storesEcCustomDomain?.let { host.endsWith(it) } ?: false,
            storesEcRootShopDomain?.let { host == it } ?: false
        ).any { it }
    }
    override fun isShopifyUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf(
            shopifyShopDomain?.let { host.endsWith(it) } ?: false,
            shopifyCustomDomain?.let { host.endsWith(it) } ?: false
        ).any { it }
    }

    override fun updateForceUpdateMessageCancelledAt() {
        val current = Date()
        // The time is truncated to local midnight of today. For example, a dismissal at 15:30
        // stores 00:00 of that same day.
        val calendar = current.toCalendar().apply {
            // truncate to the start of the day
            set(
                current.toCalendar().get(Calendar.YEAR), current.toCalendar().get(Calendar.MONTH),
                current.toCalendar().get(Calendar.DATE), 0, 0, 0
            )
            set(Calendar.MILLISECOND, 0)
        }
        dataSource.forceUpdateMessageCancelledAt = calendar.time.time
    }

    override fun isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled(): Boolean {
        val current = System.currentTimeMillis()
        val lastCancelAt = dataSource.forceUpdateMessageCancelledAt
        // 86,400,000 ms is 24 hours. Because the stored time is midnight, this becomes true just
        // after the next midnight, whatever hour the user dismissed.
        return current - lastCancelAt > 60 * 60 * 24 * 1000
    }

    override var needsLoadPhysicalCard: Boolean by dataSource::needsLoadPhysicalCard
    override var needsInputPromoCode: Boolean by dataSource::needsInputPromoCode
    override var enablePointDiscount: Boolean by dataSource::enablePointDiscount
    override var checkCameraPermission: Boolean by dataSource::checkCameraPermission
    override var navigationTitleType: NavigationTitle.Type by dataSource::navigationTitleType
    override var navigationTitleIconUrl: String? by dataSource::navigationTitleIconUrl
    override var selectedBottomNavigationViewMenuId: Int? by dataSource::selectedBottomNavigationViewMenuId

    override var isShopifyMultipassAvailable: Boolean by dataSource::isShopifyMultipassAvailable
}
