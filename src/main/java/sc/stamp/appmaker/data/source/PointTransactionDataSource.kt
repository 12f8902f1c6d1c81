/*
 * Declares the raw, paged fetch of a mini app's point transactions, where failures come back as
 * thrown exceptions.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListResponse

interface PointTransactionDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getPointTransactions(
        miniAppId: String,
        page: Int? = null,
        per: Int? = null,
    ): ListResponse<PointTransaction>
}
