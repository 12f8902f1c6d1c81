/*
 * Offers the same four coupon calls as UserCouponDataSource, but each wraps its response in Kotlin
 * Result, so failures come back in the return value instead of being declared with @Throws.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.type.UserCouponStatus

interface UserCouponRepository {
    suspend fun getUserCoupons(
        status: UserCouponStatus,
        offset: Int? = null,
        limit: Int? = null
    ): Result<ListResponse<UserCoupon>>

    suspend fun getUserCoupon(couponId: String): Result<DataResponse<UserCoupon>>
    /**
     * Here parameters is a plain String, not ConsumeUserCouponParameters.
     */
    suspend fun consumeUserCoupon(couponId: String, parameters: String): Result<DataResponse<UserCoupon>>
    suspend fun confirmUserCoupon(couponId: String): Result<DataResponse<UserCoupon>>
}
