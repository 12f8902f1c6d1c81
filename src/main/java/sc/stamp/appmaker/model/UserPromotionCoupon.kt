/*
 * Coupon record whose expiredAt is kept as an unparsed string.
 */
package sc.stamp.appmaker.model

data class UserPromotionCoupon(
    val id: String,
    val imageUrl: String,
    val title: String,
    val expiredAt: String,
    val description: String,
)
