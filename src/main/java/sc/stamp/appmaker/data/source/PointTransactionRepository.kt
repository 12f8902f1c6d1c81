/*
 * Contract for paged point transaction lookups that reports failure through the returned Result
 * instead of by throwing.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListResponse

interface PointTransactionRepository {
    suspend fun getPointTransactions(
        miniAppId: String,
        page: Int? = null,
        per: Int? = null,
    ): Result<ListResponse<PointTransaction>>
}
