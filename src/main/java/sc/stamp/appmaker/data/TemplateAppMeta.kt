package sc.stamp.appmaker.data

/**
 * The app's settings, the meta of the app item list.
 */
data class TemplateAppMeta(
    val shopCardId: String,
    /** the logo's URL */
    val icon: String,
    val termsUrl: String?,
    val privacyPolicyUrl: String?,
    val needsLoadPhysicalCard: Boolean,
    val needsInputPromoCode: Boolean,
    val shopify: ShopifyMeta?,
    val navibar: Navibar?,
    val storesEc: StoresEc?,
) {
    /**
     * The toolbar: its title and its buttons.
     */
    data class Navibar(val title: Title?, val items: List<Item>?)

    data class Title(val type: NavigationTitle.Type?, val icon: String?)

    /**
     * A toolbar button; type is "qr" or "web_view".
     */
    data class Item(val type: String, val icon: String?, val link: String?) {
        fun toUniversalNavigationItem() = UniversalNavigationItem(
            type = when (type) {
                "qr" -> UniversalNavigationItem.Type.QR
                "web_view" -> UniversalNavigationItem.Type.WebView
                else -> UniversalNavigationItem.Type.Unknown
            },
            iconUrl = icon,
            iconResourceId = null,
            link = link,
        )
    }

    /**
     * The STORES shop, when the app has one.
     */
    data class StoresEc(val shopDomain: String?, val customDomain: String?, val userName: String?)
}
