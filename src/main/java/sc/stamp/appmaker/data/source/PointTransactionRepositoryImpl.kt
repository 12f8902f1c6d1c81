/*
 * Passes point transaction lookups to the data source and runs each call on the given dispatcher,
 * which is Dispatchers.IO unless another is passed in.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListResponse

class PointTransactionRepositoryImpl(
    private val dataSource: PointTransactionDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PointTransactionRepository {
    override suspend fun getPointTransactions(miniAppId: String, page: Int?, per: Int?) =
        withContext(ioDispatcher) {
            // A thrown exception becomes a failed Result for the caller.
            runCatching { dataSource.getPointTransactions(miniAppId, page, per) }
        }
}
