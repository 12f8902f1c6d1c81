/*
 * Declares one call that fetches a user promotion with its meta data; failures are thrown as
 * AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.data.base.DataAndMetaResponse

public interface UserPromotionDataSource {

    @Throws(AppmakerApiException::class)
    suspend fun getUserPromotion(): DataAndMetaResponse<UserPromotion, UserPromotionMeta>
}
