/*
 * Wraps one navigation action for the Navigation component: actionId selects the graph action, and
 * arguments carries the title and tracking screen to the destination.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToHome8(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_home8

    /**
     * A new Bundle is built on every read; the keys must match the argument names the destination
     * declares.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToHome8.title)
            putString("tracking_screen", this@ActionOthersToHome8.trackingScreen)
        }
}
