/*
 * Describes the navigation from the home screen to the auth destination, carrying one string
 * argument stored under "tracking_screen". Equality and hash code use only that string, so two
 * instances with the same value compare equal and hash alike.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

internal class ActionHomeToAuth(private val trackingScreen: String = "会員登録／ログイン") :
    NavDirections {
    /**
     * Returns this action's ID.
     */
    override val actionId = R.id.action_home_to_auth

    /**
     * Returns this action's arguments.
     */

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("tracking_screen", trackingScreen)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToAuth) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    override fun hashCode(): Int {
        return trackingScreen.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeToAuth(trackingScreen=$trackingScreen)"
    }
}
