/*
 * Holds the id of one graph action and the two strings it delivers, so a NavController can
 * navigate and hand both to the destination together.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToUserPromotion(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_user_promotion

    /**
     * Each read builds a new Bundle under "title" and "tracking_screen", the names the destination
     * must declare.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToUserPromotion.title)
            putString("tracking_screen", this@ActionOthersToUserPromotion.trackingScreen)
        }
}
