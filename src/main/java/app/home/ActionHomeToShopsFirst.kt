/*
 * Describes a navigation action from home to the shops destination, passing a caller-given title
 * and a fixed tracking-screen label; equality and hashing use both, but only title can differ
 * between instances.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class ActionHomeToShopsFirst(
        val title: String
): NavDirections {
    val trackingScreen: String = "店舗"

    override val actionId: Int get() = R.id.action_home_to_shops

    override val arguments: Bundle get() = Bundle().apply {
        putString("title", this@ActionHomeToShopsFirst.title)
        putString("tracking_screen", this@ActionHomeToShopsFirst.trackingScreen)
    }

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"

    /**
     * Example: a title hash of 1 gives 31 plus the label's hash; overflow wraps silently as Int
     * arithmetic.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToShopsFirst) return false

        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }
}
