/*
 * Connects UserCouponDataSource to UserCouponApiService. Each method forwards its arguments in the
 * same order, makes one request, and returns ResponseHandler.unwrap's result, which is the parsed
 * ListResponse or DataResponse.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.parameter.ConsumeUserCouponParameters
import sc.stamp.appmaker.data.source.UserCouponDataSource
import sc.stamp.appmaker.data.type.UserCouponStatus
import util.ResponseHandler

class UserCouponRemoteDataSource(
    private val apiService: UserCouponApiService
) : UserCouponDataSource {
    /**
     * offset and limit are the page and the page size.
     */
    @Throws(AppmakerApiException::class)
    override suspend fun getUserCoupons(status: UserCouponStatus, offset: Int?, limit: Int?): ListResponse<UserCoupon> {
        // The values go through unchanged by position: offset becomes the page query value and
        // limit becomes per. So offset 2 with limit 20 asks for page=2&per=20.
        return ResponseHandler.unwrap(apiService.getUserCoupons(status, offset, limit))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun getUserCoupon(couponId: String): DataResponse<UserCoupon> {
        // Returns the whole DataResponse, not its data, unlike the getters in
        // UserRemoteDataSource.
        return ResponseHandler.unwrap(apiService.getUserCoupon(couponId))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun consumeUserCoupon(
        couponId: String,
        parameters: ConsumeUserCouponParameters,
    ): DataResponse<UserCoupon> {
        // couponId goes into the path and parameters into the body, as the API interface declares.
        return ResponseHandler.unwrap(apiService.consumeUserCoupon(couponId, parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun confirmUserCoupon(couponId: String): DataResponse<UserCoupon> {
        // Returns the coupon as the server sends it back after confirming.
        return ResponseHandler.unwrap(apiService.confirmUserCoupon(couponId))
    }
}
