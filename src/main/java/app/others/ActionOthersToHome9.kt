/*
 * Holds a navigation action as plain data: actionId names the graph action to run, and arguments
 * hands over both strings to the target screen.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToHome9(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_home9

    /**
     * Each read returns a fresh Bundle, so changes to one copy never reach another.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToHome9.title)
            putString("tracking_screen", this@ActionOthersToHome9.trackingScreen)
        }
}
