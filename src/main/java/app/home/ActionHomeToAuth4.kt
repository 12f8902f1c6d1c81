/*
 * Describes a move along the home-to-auth navigation action, passing a single fixed
 * tracking-screen label under the key "tracking_screen". Equality and hashing use only that label,
 * so every instance equals every other.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class ActionHomeToAuth4 : NavDirections {
    /**
     * Constant for all instances, since it has no constructor input.
     */
    private val trackingScreen: String = "会員登録／ログイン"

    override val actionId: Int
        get() = R.id.action_home_to_auth

    override val arguments: Bundle
        get() {
            // Rebuilt on each read, so edits to one returned bundle never leak into another.
            val result = Bundle()
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionHomeToAuth4) {
            return false
        }
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
