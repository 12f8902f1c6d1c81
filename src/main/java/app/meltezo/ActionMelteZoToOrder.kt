/*
 * Navigation action to the order destination, packing the title and a tracking label with a fixed
 * default into the argument Bundle.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToOrder(
    val title: String,
    val trackingScreen: String = "購入履歴"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_order

    /**
     * Uses the keys "title" and "tracking_screen".
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
