/*
 * Bundles a title and tracking screen name with one graph action id, so a NavController can
 * navigate and deliver both strings in one step.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToOrder(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_order

    /**
     * The Bundle is rebuilt on each read from the two constructor values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToOrder.title)
            putString("tracking_screen", this@ActionOthersToOrder.trackingScreen)
        }
}
