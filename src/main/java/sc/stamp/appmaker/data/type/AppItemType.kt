/*
 * Maps the string type codes of app items and bottom tabs to enum constants. The lookup in from
 * uses exact, case-sensitive matching and treats any unknown code as WEB.
 */
package sc.stamp.appmaker.data.type

enum class AppItemType(val value: String) {
    HOME_1("home_1"),
    HOME_2("home_2"),
    HOME_3("home_3"),
    HOME_4("home_4"),
    HOME_5("home_5"),
    HOME_6("home_6"),
    HOME_7("home_7"),
    HOME_8("home_8"),
    HOME_9("home_9"),
    HOME_10("home_10"),
    MESSAGE("message"),
    SHOP("shop"),
    CARD("card"),
    BARCODE_CARD("barcode_card"),
    SHORTCUT("shortcut"),
    EMAIL("email"),
    /**
     * WEB has an empty code and is also the fallback in from, so an empty code and an unrecognised
     * code both end up as WEB.
     */
    WEB(""),
    REFERRAL("referral"),
    OTHER("other"),
    ACCOUNT("account"),
    PHYSICAL_CARD_LOAD("physical_card_load"),
    PROMOTION_CODE_INPUT("promotion_code_input"),
    ORDER_HISTORY("order_history"),
    CHECKIN_HISTORY("checkin_history"),
    COUPON("coupon"),
    COUPON_HISTORY("coupon_history"),
    COMPONENT_SCREEN("screen"),
    // The bottom tabs' own types
    SHOP_PAGER("shop_pager"),
    ORDER("order"),
    MESSAGES("messages"),
    POINT_TRANSACTION("point_transaction"),
    COUPON_LIST("coupon_list"),
    USER_PROMOTION("user_promotion"),
    LINK("link"),
    WEB_VIEW("web_view"),
    EXTERNAL_BROWSER("external_browser"),
    EC_SITE("ec_site");

    companion object {
        /**
         * Scans all constants in declaration order, so "Shop" finds no match and yields WEB, not
         * SHOP.
         */
        fun from(value: String): AppItemType {
            return values().find { it.value == value } ?: WEB
        }
    }
}
