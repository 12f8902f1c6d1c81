/*
 * Connects UserPromotionDataSource to UserPromotionApiService's one endpoint. It returns the
 * unwrapped response, keeping the promotion and its meta together.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.source.UserPromotionDataSource
import util.ResponseHandler

class UserPromotionRemoteDataSource(
    private val apiService: UserPromotionApiService
) : UserPromotionDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getUserPromotion(): DataAndMetaResponse<UserPromotion, UserPromotionMeta> {
        return ResponseHandler.unwrap(apiService.getUserPromotion())
    }
}
