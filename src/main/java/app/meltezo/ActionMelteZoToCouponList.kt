/*
 * Navigation action to the coupon list destination, sending the title and a tracking label that
 * defaults to a fixed screen name.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToCouponList(
    val title: String,
    val trackingScreen: String = "クーポン一覧"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_coupon_list

    /**
     * Uses the keys "title" and "tracking_screen", as the sibling actions do.
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
