/*
 * Carries the data for one navigation action: actionId tells the NavController which action to
 * follow, and arguments supplies the title and tracking screen strings.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToPointTransaction(
    val title: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_point_transaction

    /**
     * Creates a new Bundle every time it is read; the key spellings must stay in step with the
     * destination's argument names.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToPointTransaction.title)
            putString("tracking_screen", this@ActionOthersToPointTransaction.trackingScreen)
        }
}
