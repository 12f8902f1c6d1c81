/*
 * Navigation directions to the global component-screen action, passing the shop card ID, optional
 * screen ID and title under fixed Bundle keys.
 */
package app.core2

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class MelteZoAction(
    val shopCardId: String,
    val screenId: String?,
    val title: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_global_component_screen

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("shop_card_id", shopCardId)
            // A null screenId is stored as a null string under this key, not left out.
            putString("screen_id", screenId)
            putString("title", title)
        }

    override fun toString(): String =
        "ActionGlobalMelteZo(shopCardId=$shopCardId, screenId=$screenId, title=$title)"
}
