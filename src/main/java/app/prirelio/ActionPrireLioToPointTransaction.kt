/*
 * Navigation directions that carry a title and a fixed tracking screen name to the point
 * transaction destination. The arguments getter builds a new Bundle on each read. Equality and
 * hashing use the same two fields, so equal directions also hash alike.
 */
package app.prirelio

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class ActionPrireLioToPointTransaction(
    val title: String,
) : NavDirections {
    /**
     * This value is the same for every instance, so it never makes two directions unequal. It is
     * still written into the bundle under tracking_screen.
     */
    val trackingScreen: String = "ポイントカード利用履歴"

    override val actionId: Int
        get() = R.id.action_barcode_card_to_point_transaction

    @Suppress("DEPRECATION", "UNSUPPORTED")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.run {
                putString("title", this@ActionPrireLioToPointTransaction.title)
                putString("tracking_screen", this@ActionPrireLioToPointTransaction.trackingScreen)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPrireLioToPointTransaction) return false
        if (this.title != other.title) return false
        if (this.trackingScreen != other.trackingScreen) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString() =
        "ActionPrireLioToPointTransaction(title=$title, trackingScreen=$trackingScreen)"
}
