/*
 * Navigation action from the coupon screen to the shop list, carrying the caller's title and the
 * fixed tracking label "店舗" as bundle strings.
 */
package app.coupon

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

// クーポン画面から店舗一覧画面へのナビゲーション
class ActionCouponToShops(val title: String) : NavDirections {

    val trackingScreen: String = "店舗"

    /**
     * A new Bundle is built on every read, so callers never share one instance.
     */
    override val arguments: Bundle
        get() {

            val args = Bundle()
            args.putString("title", this.title)
            args.putString("tracking_screen", this.trackingScreen)
            return args
        }

    override val actionId: Int
        get() = R.id.action_coupon_to_shops

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ActionCouponToShops) return false

        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    /**
     * Combines both strings with the usual 31 multiplier, consistent with equals comparing exactly
     * these two fields.
     */
    override fun hashCode(): Int {

        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String = "ActionCouponToShops(title=$title, trackingScreen=$trackingScreen)"
}
