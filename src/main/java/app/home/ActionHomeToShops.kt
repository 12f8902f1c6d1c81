/*
 * Describes the navigation from the home screen to the shops destination with two string
 * arguments, a title and a tracking screen. Both go into the argument bundle, and both take part
 * in equality, hashing and the string form.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

internal class ActionHomeToShops(
    private val title: String,
    private val trackingScreen: String = "店舗"
) : NavDirections {

    /**
     * Returns this action's ID.
     */
    override val actionId = R.id.action_home_to_shops

    /**
     * Returns this action's arguments.
     */

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToShops) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the two hashes as 31 * hash(title) + hash(trackingScreen); Int overflow simply
        // wraps, which hashing allows.
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
    }
}
