/*
 * Describes a navigation action from home to the auth destination whose only argument is a fixed
 * tracking-screen label; equals and hashCode compare just that constant, so all instances are
 * equal.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class ActionHomeToAuthFirst: NavDirections {
    val trackingScreen: String = "会員登録／ログイン"

    override val actionId: Int get() = R.id.action_home_to_auth

    /**
     * A fresh Bundle is built on every read, holding the label under the key tracking_screen.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("tracking_screen", this@ActionHomeToAuthFirst.trackingScreen)
    }

    public override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"

    public override fun hashCode(): Int = trackingScreen.hashCode()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToAuthFirst) return false

        if (trackingScreen != other.trackingScreen) return false
        return true
    }
}
