/*
 * Navigation action to the account destination: actionId picks the route, and arguments packs the
 * title and the tracking label into a Bundle.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToAccount(
    val title: String,
    val trackingScreen: String = "アカウント情報"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_account

    /**
     * Builds a new Bundle on every read.
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
