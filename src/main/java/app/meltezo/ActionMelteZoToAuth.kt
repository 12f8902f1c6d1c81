/*
 * Navigation action to the auth destination, with a title from the caller and a tracking label
 * that defaults to a fixed screen name.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToAuth(
    val title: String,
    val trackingScreen: String = "会員登録／ログイン"
) : NavDirections {
    override val actionId: Int get() = R.id.action_component_screen_to_auth

    /**
     * Both strings go in under "title" and "tracking_screen".
     */
    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("tracking_screen", this.trackingScreen)
        return __result
    }
}
