/*
 * Describes one navigation action as data: actionId picks the graph action, and arguments delivers
 * the title and tracking screen strings to the shops destination.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToShops(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_shops

    /**
     * A fresh Bundle per read; keys must match the destination's declared arguments.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToShops.title)
            putString("tracking_screen", this@ActionOthersToShops.trackingScreen)
        }
}
