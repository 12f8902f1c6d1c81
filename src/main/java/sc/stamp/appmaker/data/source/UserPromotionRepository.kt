/*
 * Declares the promotion lookup, with failures carried inside a Result instead of thrown.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.data.base.DataAndMetaResponse

public interface UserPromotionRepository {
    suspend fun getUserPromotion(): Result<DataAndMetaResponse<UserPromotion, UserPromotionMeta>>
}
