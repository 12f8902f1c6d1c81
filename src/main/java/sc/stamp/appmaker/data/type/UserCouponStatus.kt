/*
 * Coupon states whose toString gives the lowercase text, such as available.
 */
package sc.stamp.appmaker.data.type

enum class UserCouponStatus(private val value: String) {
    AVAILABLE("available"),
    USED_OR_EXPIRED("used_or_expired");

    override fun toString(): String {
        return value
    }
}
