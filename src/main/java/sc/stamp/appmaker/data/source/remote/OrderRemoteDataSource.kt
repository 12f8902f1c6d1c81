/*
 * Fetches a mini app's orders through the order API service and returns the unwrapped paged list
 * body.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.source.OrderDataSource
import util.ResponseHandler

class OrderRemoteDataSource(
    private val apiService: OrderApiService
) : OrderDataSource {

    @Throws(AppmakerApiException::class)
    override suspend fun getOrders(
        miniAppId: String,
        page: Int?,
        per: Int?
    ): ListResponse<Order> {
        // A non-null miniAppId is always sent, while a null page or per is passed through and
        // omitted.
        return ResponseHandler.unwrap(apiService.getOrders(miniAppId, page, per))
    }
}
