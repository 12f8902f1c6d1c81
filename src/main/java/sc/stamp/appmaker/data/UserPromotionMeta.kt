package sc.stamp.appmaker.data

import sc.stamp.appmaker.model.UserPromotionCoupon

/**
 * The meta of the referral response: the coupon that the member gets for each friend who enters
 * their code (inviterCoupon), and the one that the friend gets (inviteeCoupon). Either may be absent.
 */
class UserPromotionMeta(
    val inviterCoupon: UserPromotionCoupon?,
    val inviteeCoupon: UserPromotionCoupon?,
)
