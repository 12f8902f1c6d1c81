/*
 * Declares the suspending API calls for a user's coupons: a paged list by status, a fetch of one
 * coupon, consume and confirm. Each returns a DataResponse or ListResponse wrapper, and @Throws
 * exposes AppmakerApiException to Java callers.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.parameter.ConsumeUserCouponParameters
import sc.stamp.appmaker.data.type.UserCouponStatus

interface UserCouponDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getUserCoupons(
        status: UserCouponStatus,
        offset: Int? = null,
        limit: Int? = null
    ): ListResponse<UserCoupon>

    @Throws(AppmakerApiException::class)
    suspend fun getUserCoupon(couponId: String): DataResponse<UserCoupon>

    /**
     * This takes typed ConsumeUserCouponParameters, whereas UserCouponRepository's
     * consumeUserCoupon takes a String.
     */
    @Throws(AppmakerApiException::class)
    suspend fun consumeUserCoupon(couponId: String, parameters: ConsumeUserCouponParameters): DataResponse<UserCoupon>

    @Throws(AppmakerApiException::class)
    suspend fun confirmUserCoupon(couponId: String): DataResponse<UserCoupon>
}
