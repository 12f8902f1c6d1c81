/*
 * Navigation action to the coupon history destination; the title and the tracking label ride in
 * the argument Bundle, and the label can be overridden.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToCouponHistory(
    val title: String,
    val trackingScreen: String = "クーポン履歴"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_coupon_history

    /**
     * Builds a new Bundle on each read, so changes never leak between calls.
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
