package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.ShopifyMigrationToken

/**
 * The template's settings, as the app items' meta last gave them (kept on the device), with what
 * follows from them: the Shopify and STORES shops' domains and whether each is in use.
 */
interface TemplateAppMetaRepository {
    var logoUrl: String
    var privacyPolicyUrl: String?
    var termsUrl: String?
    var referralUrl: String?

    var shopifyMigrationToken: ShopifyMigrationToken?
    val hasShopifyMigrationToken: Boolean
    fun purgeShopifyMigrationToken()
    var shopCardId: String

    var shopifyCustomDomain: String?
    var shopifyShopDomain: String?
    val shopifyDomain: String
    val isShopifyEnabled: Boolean

    var storesEcUserName: String?
    var storesEcShopDomain: String?
    var storesEcCustomDomain: String?
    val storesEcDomain: String?
    val storesEcRootShopDomain: String?
    val isStoresEcEnabled: Boolean
    fun isStoresEcUrl(url: String): Boolean
    fun isShopifyUrl(url: String): Boolean

    fun updateForceUpdateMessageCancelledAt()
    fun isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled(): Boolean

    var needsLoadPhysicalCard: Boolean
    var needsInputPromoCode: Boolean
    var enablePointDiscount: Boolean
    var checkCameraPermission: Boolean
    var navigationTitleType: NavigationTitle.Type
    var navigationTitleIconUrl: String?
    var selectedBottomNavigationViewMenuId: Int?
    var isShopifyMultipassAvailable: Boolean
}
