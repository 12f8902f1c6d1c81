/*
 * Keeps each template setting under its own key in a private SharedPreferences file, all through
 * one delegate, pref. On a read it checks that the key exists, then either reads it with the given
 * getter or falls back to a default; on a write it removes the key for null or stores the value
 * with the given setter. string and boolean cover nullable Strings and false-by-default Booleans;
 * other types pass their own read and write, and the migration token goes through Gson as JSON.
 */
package sc.stamp.appmaker.data.source.local

import android.content.Context
import android.content.SharedPreferences
import locator.AppServiceLocator
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.source.TemplateAppMetaDataSource
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The template's settings in the app's SharedPreferences, one key per setting; a setting set to
 * null is removed, and reads as its default.
 */
class TemplateAppMetaLocalDataSource(context: Context) : TemplateAppMetaDataSource {
    /**
     * Key names must stay as they are, or values written under the old names are no longer found.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("sc.stamp.appmaker.template", Context.MODE_PRIVATE)

    /**
     * Reads "" when absent; the getter's own "" fallback is never reached because pref checks
     * contains first.
     */
    override var logoUrl: String by pref("logo_url", "", { getString(it, "")!! }, { k, v -> putString(k, v) })
    override var privacyPolicyUrl: String? by string("privacy_policy_url")
    override var termsUrl: String? by string("terms_url")
    override var referralUrl: String? by string("referral_url")
    /**
     * Stored as Gson JSON text; setting null removes the key, and reads then give null.
     */
    override var shopifyMigrationToken: ShopifyMigrationToken? by pref(
        "shopify_migration_token",
        null,
        { AppServiceLocator.getInstance().gson().fromJson(getString(it, null), ShopifyMigrationToken::class.java) },
        { k, v -> putString(k, AppServiceLocator.getInstance().gson().toJson(v)) },
    )
    override var shopCardId: String by pref("shop_card_id", "", { getString(it, "")!! }, { k, v -> putString(k, v) })
    override var shopifyCustomDomain: String? by string("shopify_custom_domain")
    override var shopifyShopDomain: String? by string("shopify_shop_domain")
    override var storesEcUserName: String? by string("stores_ec_user_name")
    override var storesEcShopDomain: String? by string("stores_ec_shop_domain")
    override var storesEcCustomDomain: String? by string("stores_ec_custom_domain")
    override var forceUpdateMessageCancelledAt: Long by pref("force_update_message_cancelled_at", 0L, { getLong(it, 0L) }, { k, v -> putLong(k, v) })
    override var needsLoadPhysicalCard: Boolean by boolean("needs_load_physical_card")
    override var needsInputPromoCode: Boolean by boolean("needs_input_promo_code")
    override var enablePointDiscount: Boolean by boolean("enable_point_discount")
    override var checkCameraPermission: Boolean by boolean("check_camera_permission")
    /**
     * Stored as the constant's name and read back with valueOf, so a stored name must match a
     * NavigationTitle.Type constant; reads Logo when unset.
     */
    override var navigationTitleType: NavigationTitle.Type by pref(
        "navigation_title_type",
        NavigationTitle.Type.Logo,
        { NavigationTitle.Type.valueOf(getString(it, null)!!) },
        { k, v -> putString(k, v.name) },
    )
    override var navigationTitleIconUrl: String? by string("navigation_title_icon_url")
    /**
     * Null removes the key and reads back as null; getInt's 0 fallback is never reached.
     */
    override var selectedBottomNavigationViewMenuId: Int? by pref<Int?>("selected_bottom_navigation_view_menu_id", null, { getInt(it, 0) }, { k, v -> putInt(k, v) })
    override var isShopifyMultipassAvailable: Boolean by boolean("is_shopify_multipass_available")

    private fun string(key: String) = pref<String?>(key, null, { getString(it, null) }, { k, v -> putString(k, v) })

    private fun boolean(key: String) = pref(key, false, { getBoolean(it, false) }, { k, v -> putBoolean(k, v) })

    /**
     * T & Any means write only ever gets non-null values; setValue handles null with remove.
     */
    private fun <T> pref(
        key: String,
        default: T,
        read: SharedPreferences.(String) -> T,
        write: SharedPreferences.Editor.(String, T & Any) -> Unit,
    ) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            if (prefs.contains(key)) prefs.read(key) else default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            prefs.edit().apply { if (value == null) remove(key) else write(key, value) }.apply()
        }
    }
}
