/*
 * Retrofit declarations of the member's coupon endpoints. There is a filtered, paged list, one
 * coupon by id, and two POST actions, consume and confirm, on a single coupon. Each returns the
 * raw Response for UserCouponRemoteDataSource to unwrap.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.parameter.ConsumeUserCouponParameters
import sc.stamp.appmaker.data.type.UserCouponStatus

interface UserCouponApiService {
    /**
     * A null page or per leaves that key out of the query string.
     */
    @GET("user_coupons")
    suspend fun getUserCoupons(
        @Query("status") status: UserCouponStatus,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
    ): Response<ListResponse<UserCoupon>>

    /**
     * couponId fills the {id} segment of the path.
     */
    @GET("user_coupons/{id}")
    suspend fun getUserCoupon(@Path("id") couponId: String): Response<DataResponse<UserCoupon>>

    /**
     * Consume needs ConsumeUserCouponParameters as a JSON body; confirm, below, sends no body.
     * Both answer with the coupon.
     */
    @POST("user_coupons/{id}/consume")
    suspend fun consumeUserCoupon(
        @Path("id") couponId: String,
        @Body parameters: ConsumeUserCouponParameters,
    ): Response<DataResponse<UserCoupon>>

    @POST("user_coupons/{id}/confirm")
    suspend fun confirmUserCoupon(@Path("id") couponId: String): Response<DataResponse<UserCoupon>>
}
