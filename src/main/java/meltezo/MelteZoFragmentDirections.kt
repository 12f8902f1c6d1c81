/*
 * Navigation factories for the component screen. Each function wraps its title in the matching
 * action class from app.meltezo and returns it as NavDirections, so a caller can pass the result
 * to navigate without naming the action types. The private constructor keeps the class from being
 * instantiated, so all use goes through its companion.
 */
package meltezo

import androidx.navigation.NavDirections
import app.meltezo.ActionMelteZoToAccount
import app.meltezo.ActionMelteZoToAuth
import app.meltezo.ActionMelteZoToCouponHistory
import app.meltezo.ActionMelteZoToCouponList
import app.meltezo.ActionMelteZoToMessages
import app.meltezo.ActionMelteZoToOrder
import app.meltezo.ActionMelteZoToPointTransaction
import app.meltezo.ActionMelteZoToPrireLio
import app.meltezo.ActionMelteZoToPromoteCodeInput
import app.meltezo.ActionMelteZoToShops
import app.meltezo.ActionMelteZoToUserPromotion

/**
 * The component screen's actions (graph component_screen), each with the title of the screen it
 * opens.
 */
class MelteZoFragmentDirections private constructor() {
    companion object {
        /**
         * The title is handed to the action unchanged; each action class decides the argument key
         * it is stored under.
         */
        fun actionMelteZoToAccount(title: String): NavDirections = ActionMelteZoToAccount(title)
        fun actionMelteZoToAuth(title: String): NavDirections = ActionMelteZoToAuth(title)
        fun actionMelteZoToCouponHistory(title: String): NavDirections = ActionMelteZoToCouponHistory(title)
        fun actionMelteZoToCouponList(title: String): NavDirections = ActionMelteZoToCouponList(title)
        fun actionMelteZoToMessages(title: String): NavDirections = ActionMelteZoToMessages(title)
        fun actionMelteZoToOrder(title: String): NavDirections = ActionMelteZoToOrder(title)
        fun actionMelteZoToPointTransaction(title: String): NavDirections = ActionMelteZoToPointTransaction(title)
        fun actionMelteZoToPrireLio(title: String): NavDirections = ActionMelteZoToPrireLio(title)
        fun actionMelteZoToPromoteCodeInput(title: String): NavDirections = ActionMelteZoToPromoteCodeInput(title)
        fun actionMelteZoToShops(title: String): NavDirections = ActionMelteZoToShops(title)
        fun actionMelteZoToUserPromotion(title: String): NavDirections = ActionMelteZoToUserPromotion(title)
    }
}
