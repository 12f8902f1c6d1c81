/*
 * Declares a Retrofit suspend GET call for a mini app's point transactions, paged by page and per,
 * where null values drop those query parameters.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListResponse

interface PointTransactionApiService {

    @GET("tmpl/point_transactions")
    suspend fun getPointTransactions(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
    ): Response<ListResponse<PointTransaction>>

}
