/*
 * Reads the coupon detail screen's arguments back out of a Bundle. fromBundle checks each key in
 * turn and throws IllegalArgumentException at the first one that is missing. A null tracking label
 * is also rejected, while userCouponId and userCoupon may be null.
 */
package app.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import sc.stamp.appmaker.data.UserCoupon
import java.io.Serializable

data class CouponDetailFragmentArgs(

    val trackingScreen: String,
    val userCouponId: String?,
    val userCoupon: UserCoupon?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailFragmentArgs {

            // The bundle needs this class's loader before any get call; without it, a parcelled
            // UserCoupon could not be rebuilt.
            bundle.setClassLoader(CouponDetailFragmentArgs::class.java.getClassLoader())

            if (!bundle.containsKey("tracking_screen")) {

                throw IllegalArgumentException(
                    "Required argument \"tracking_screen\" is missing and does not " +
                            "have an android:defaultValue"
                )
            }

            val trackingScreen = bundle.getString("tracking_screen")

            if (trackingScreen == null) {

                throw IllegalArgumentException(
                    "Argument \"tracking_screen\" is marked as non-null but was passed a null value."
                )
            }

            // The key must be present even though its value may be null;
            // ActionCouponListScreenToCouponDetailScreen always writes it as null.
            if (!bundle.containsKey("user_coupon_id")) {

                throw IllegalArgumentException(
                    "Required argument \"user_coupon_id\" is missing and does not " +
                            "have an android:defaultValue"
                )
            }

            val userCouponId = bundle.getString("user_coupon_id")

            if (!bundle.containsKey("user_coupon")) {

                throw IllegalArgumentException(
                    "Required argument \"user_coupon\" is missing and does not " +
                            "have an android:defaultValue"
                )
            }

            // Fails the same way as the sending action when UserCoupon is neither Parcelable nor
            // Serializable, before any read is attempted.
            if (!Parcelable::class.java.isAssignableFrom(UserCoupon::class.java) &&
                !Serializable::class.java.isAssignableFrom(UserCoupon::class.java)
            ) {

                throw UnsupportedOperationException(
                    UserCoupon::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The untyped get covers both storage forms; a stored null gives a null coupon.
            val userCoupon = bundle.get("user_coupon") as UserCoupon?

            return CouponDetailFragmentArgs(trackingScreen, userCouponId, userCoupon)
        }
    }
}
