package sc.stamp.appmaker.data

/**
 * The meta of the referral response. Nothing in it is read yet.
 */
class UserPromotionMeta
