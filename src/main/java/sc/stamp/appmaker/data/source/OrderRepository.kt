/*
 * Contract for fetching a mini app's orders as a Result, with optional page and size that default
 * to null.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.base.ListResponse

interface OrderRepository {
    suspend fun getOrders(miniAppId: String, page: Int? = null, size: Int? = null): Result<ListResponse<Order>>
}
