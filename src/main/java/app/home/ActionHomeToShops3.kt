/*
 * Describes a move along the home-to-shops navigation action, passing the caller's title and a
 * fixed tracking-screen label under the keys "title" and "tracking_screen". As the label never
 * varies, two instances are equal exactly when their titles are equal.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class ActionHomeToShops3(val title: String) : NavDirections {
    /**
     * Fixed for every instance; only title differs between them.
     */
    private val trackingScreen: String = "店舗"

    override val actionId: Int
        get() = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionHomeToShops3) {
            return false
        }
        // Title is compared first, so differing titles return false before the label is checked.
        if (title != other.title) {
            return false
        }
        return trackingScreen == other.trackingScreen
    }

    /**
     * Label hash plus 31 times the title hash; Int overflow simply wraps, which keeps hashing
     * consistent.
     */
    override fun hashCode(): Int = trackingScreen.hashCode() + title.hashCode() * 31

    override fun toString(): String =
        "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
