/*
 * Navigation directions to the global shop pager, passing the title, a fixed tracking screen and
 * whether the map opens first.
 */
package app.core2

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ShopPagerAction(
    val title: String,
    val needsOpenMapFirst: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_global_shop_pager

    val trackingScreen: String get() = "店舗"

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
            putBoolean("needsOpenMapFirst", needsOpenMapFirst)
        }

    // trackingScreen もハッシュ値に含める
    override fun hashCode(): Int {
        // trackingScreen is a constant, so mixing it in keeps hashes equal whenever the generated
        // equals, which compares only title and needsOpenMapFirst, reports a match.
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        result = 31 * result + needsOpenMapFirst.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionGlobalShopPager(title=$title, trackingScreen=$trackingScreen, needsOpenMapFirst=$needsOpenMapFirst)"
}
