/*
 * Declares each template setting as a read-write property. The nullable ones may be absent; the
 * others must always give a value.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.ShopifyMigrationToken

/**
 * Where [TemplateAppMetaRepositoryImpl] keeps the template's settings.
 * forceUpdateMessageCancelledAt is in epoch milliseconds, 0 when the message was never cancelled.
 */
interface TemplateAppMetaDataSource {
    /**
     * Non-null, so an implementation must give a value, such as an empty string, when none was
     * stored.
     */
    var logoUrl: String
    var privacyPolicyUrl: String?
    var termsUrl: String?
    var referralUrl: String?
    var shopifyMigrationToken: ShopifyMigrationToken?
    var shopCardId: String
    var shopifyCustomDomain: String?
    var shopifyShopDomain: String?
    var storesEcUserName: String?
    var storesEcShopDomain: String?
    var storesEcCustomDomain: String?
    var forceUpdateMessageCancelledAt: Long
    var needsLoadPhysicalCard: Boolean
    var needsInputPromoCode: Boolean
    var enablePointDiscount: Boolean
    var checkCameraPermission: Boolean
    /**
     * Also non-null; the local store reads Logo when unset.
     */
    var navigationTitleType: NavigationTitle.Type
    var navigationTitleIconUrl: String?
    var selectedBottomNavigationViewMenuId: Int?
    var isShopifyMultipassAvailable: Boolean
}
