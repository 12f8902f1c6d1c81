/*
 * Declares the GET for a mini app's home items with their meta, with the id sent as the
 * mini_app_id query parameter.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

interface HomeApiService {
    @GET("tmpl/original_home")
    suspend fun getOriginalHome(
        @Query("mini_app_id") miniAppId: String,
    ): Response<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
