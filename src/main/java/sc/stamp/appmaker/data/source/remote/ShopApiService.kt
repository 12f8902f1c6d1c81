/*
 * Declares a Retrofit suspend GET call for a page of shop branches, with optional from and
 * coordinate query parameters.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.ListResponse

interface ShopApiService {

    @GET("tmpl/shop_branches")
    suspend fun templateShops(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") latitude: Double? = null,
        @Query("log") longitude: Double? = null,
    ): Response<ListResponse<Shop>>

}
