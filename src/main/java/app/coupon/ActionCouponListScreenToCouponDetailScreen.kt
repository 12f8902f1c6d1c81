/*
 * Builds the navigation action from the coupon list to the coupon detail screen. It packs a
 * tracking label, a coupon id and the UserCoupon into a Bundle whose keys are the ones
 * CouponDetailFragmentArgs.fromBundle reads. Equality, hashing and the text form all cover the
 * same three values.
 */
package app.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.UserCoupon

// 以下クーポンに関するアクションをソースとするのナビゲーションを保持

class ActionCouponListScreenToCouponDetailScreen(val userCoupon: UserCoupon?) : NavDirections {

    val trackingScreen: String = "クーポン詳細"

    /**
     * Fixed at null and never reassigned, so every bundle carries a null "user_coupon_id" entry;
     * the key itself is still present, which fromBundle requires.
     */
    val userCouponId: String? = null

    override val arguments: Bundle
        get() {
            val args = Bundle()
            args.putString("tracking_screen", this.trackingScreen)
            args.putString("user_coupon_id", this.userCouponId)
            // The storage call is chosen by UserCoupon's class at runtime: Parcelable wins, then
            // Serializable. A null userCoupon is still put under "user_coupon", so the key exists
            // on the receiving side.
            if (Parcelable::class.java.isAssignableFrom(UserCoupon::class.java)) {
                args.putParcelable("user_coupon", this.userCoupon as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(UserCoupon::class.java)) {
                    // Thrown only when UserCoupon implements neither interface, and then for every
                    // instance, null included.
                    throw UnsupportedOperationException(UserCoupon::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                args.putSerializable("user_coupon", this.userCoupon as Serializable?)
            }
            return args
        }

    override val actionId: Int
        get() {
            return R.id.action_coupon_list_screen_to_coupon_detail_screen
        }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ActionCouponListScreenToCouponDetailScreen) return false

        if (this.trackingScreen != other.trackingScreen) return false
        if (this.userCouponId != other.userCouponId) return false
        if (this.userCoupon != other.userCoupon) return false

        return true
    }

    override fun hashCode(): Int {

        var result = this.trackingScreen.hashCode()
        // Null fields hash as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (if (this.userCouponId != null) this.userCouponId!!.hashCode() else 0)
        result = 31 * result + (if (this.userCoupon != null) this.userCoupon!!.hashCode() else 0)
        return result
    }

    override fun toString(): String {

        return "ActionCouponListScreenToCouponDetailScreen(trackingScreen=" + this.trackingScreen + ", userCouponId=" + this.userCouponId + ", userCoupon=" + this.userCoupon + ")"
    }
}
