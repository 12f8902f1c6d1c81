package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From a web page to the coupon detail screen of the member's coupon [id].
 */
data class CouponAction(val id: String) : NavDirections {
    override val actionId: Int get() = R.id.action_web_to_coupon

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("user_coupon_id", id)
            putParcelable("user_coupon", null)
            putString("tracking_screen", "クーポン詳細")
        }
}
