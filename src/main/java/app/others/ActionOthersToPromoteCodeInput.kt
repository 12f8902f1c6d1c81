/*
 * Packs the action toward promotion code input: actionId picks the graph action, and arguments
 * passes title and tracking screen, which callers may omit.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionOthersToPromoteCodeInput(
    val title: String,
    val trackingScreen: String = "プロモーションコード入力"
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_others_to_promote_code_input

    /**
     * Rebuilt on each read from the current values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionOthersToPromoteCodeInput.title)
            putString("tracking_screen", this@ActionOthersToPromoteCodeInput.trackingScreen)
        }
}
