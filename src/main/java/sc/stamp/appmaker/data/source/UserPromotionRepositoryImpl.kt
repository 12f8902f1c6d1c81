/*
 * Fetches the user's promotion and its metadata from the remote data source, running the call on
 * the IO dispatcher and returning the outcome as a Result.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.data.base.DataAndMetaResponse

class UserPromotionRepositoryImpl(
    private val userPromotionRemoteDataSource: UserPromotionDataSource, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserPromotionRepository {
    override suspend fun getUserPromotion(): Result<DataAndMetaResponse<UserPromotion, UserPromotionMeta>> =
        withContext(ioDispatcher) {
            // Any exception from the data source becomes a failed Result instead of reaching the
            // caller.
            return@withContext kotlin.runCatching {
                userPromotionRemoteDataSource.getUserPromotion()
            }
        }
}
