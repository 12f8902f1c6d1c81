/*
 * Navigation action to the messages destination; actionId selects the route, and arguments carries
 * the title plus the tracking label.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToMessages(
    val title: String,
    val trackingScreen: String = "メッセージ"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_messages

    /**
     * Builds a new Bundle each time the property is read.
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
