/*
 * Declares a Retrofit suspend GET call for a paged order list, where a null page or per leaves
 * that query parameter out.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.base.ListResponse

interface OrderApiService {

    @GET("tmpl/orders")
    suspend fun getOrders(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
    ): Response<ListResponse<Order>>

}
