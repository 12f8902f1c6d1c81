/*
 * Loads a page of orders for a mini app off the caller's thread and returns success or failure as
 * a Result.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.base.ListResponse

class OrderRepositoryImpl(
    private val dataSource: OrderDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : OrderRepository {
    override suspend fun getOrders(miniAppId: String, page: Int?, per: Int?) =
        withContext(ioDispatcher) {
            // Any exception the data source throws becomes a failed Result.
            runCatching {
                dataSource.getOrders(miniAppId, page, per)
            }
        }
}
