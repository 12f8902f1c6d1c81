/*
 * Declares the raw fetch of a mini app's orders, where page and size are optional and default to
 * null.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.base.ListResponse

interface OrderDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getOrders(miniAppId: String, page: Int? = null, size: Int? = null): ListResponse<Order>
}
