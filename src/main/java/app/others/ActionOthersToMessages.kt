/*
 * Describes the move to the messages destination: the navigator reads actionId to pick the action,
 * then passes the arguments Bundle with title and tracking screen.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToMessages(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_messages

    /**
     * The keys "title" and "tracking_screen" must match the destination's declared arguments, or
     * the values will not reach it.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToMessages.title)
            putString("tracking_screen", this@ActionOthersToMessages.trackingScreen)
        }
}
