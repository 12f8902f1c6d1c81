/*
 * Navigation action to the auth destination that always carries the same tracking_screen string
 * argument.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

@Suppress("ClassName")
class HomeToAuthAction2 : NavDirections {
    /**
     * Every instance holds the same constant, so equals and hashCode make all instances equal and
     * hash alike.
     */
    val trackingScreen: String = "\u4f1a\u54e1\u767b\u9332\uff0f\u30ed\u30b0\u30a4\u30f3"

    override val actionId: Int get() {
        return R.id.action_home_to_auth
    }

    /**
     * A fresh Bundle is built on each read, so a caller can change it without affecting later
     * reads.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("tracking_screen", trackingScreen)
    }

    override fun hashCode(): Int {
        return trackingScreen.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeToAuthAction2) return false

        return (trackingScreen == other.trackingScreen)
    }

    override fun toString() = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
