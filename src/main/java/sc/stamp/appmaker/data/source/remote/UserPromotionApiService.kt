package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.data.base.DataAndMetaResponse

interface UserPromotionApiService {
    /**
     * The signed-in member's referral code, with the coupons that a referral gives as the meta.
     */
    @GET("tmpl/user_promotion")
    suspend fun getUserPromotion(): Response<DataAndMetaResponse<UserPromotion, UserPromotionMeta>>
}
