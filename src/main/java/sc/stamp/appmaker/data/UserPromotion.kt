package sc.stamp.appmaker.data

/**
 * The member's own referral code, to hand on to friends.
 */
data class UserPromotion(val promoCode: String)
