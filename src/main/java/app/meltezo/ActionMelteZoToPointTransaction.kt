/*
 * Navigation action to the point transaction destination; the title and an overridable tracking
 * label are sent as string arguments.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToPointTransaction(
    val title: String,
    val trackingScreen: String = "ポイントカード利用履歴"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_point_transaction

    /**
     * Builds a new Bundle on each read, under the keys "title" and "tracking_screen".
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
