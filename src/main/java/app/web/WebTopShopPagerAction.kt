package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From the web tab's top page (a `stamps-map:` link) to the shops, the map first when
 * [needsOpenMapFirst].
 */
data class WebTopShopPagerAction(val title: String, val needsOpenMapFirst: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_web_top_to_shop_pager

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", "店舗")
            putBoolean("needsOpenMapFirst", needsOpenMapFirst)
        }
}
