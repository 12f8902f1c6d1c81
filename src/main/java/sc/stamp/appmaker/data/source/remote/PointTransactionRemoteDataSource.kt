/*
 * Retrieves point transactions for a mini app by calling the point transaction API service and
 * unwrapping the Retrofit Response into its paged list.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.source.PointTransactionDataSource
import util.ResponseHandler

class PointTransactionRemoteDataSource(
    private val apiService: PointTransactionApiService
) : PointTransactionDataSource {

    @Throws(AppmakerApiException::class)
    override suspend fun getPointTransactions(
        miniAppId: String,
        page: Int?,
        per: Int?
    ): ListResponse<PointTransaction> {
        // Arguments pass through unchanged, and unwrapping yields the body or a declared
        // AppmakerApiException.
        return ResponseHandler.unwrap(apiService.getPointTransactions(miniAppId, page, per))
    }
}
