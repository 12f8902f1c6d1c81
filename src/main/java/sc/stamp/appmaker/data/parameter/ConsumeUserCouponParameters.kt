package sc.stamp.appmaker.data.parameter

/**
 * The body that uses a coupon; passcode is what the shop staff typed, empty when none is asked.
 */
data class ConsumeUserCouponParameters(val passcode: String)
