/*
 * Declares the Retrofit call for a mini app's template items with their meta, returned inside a
 * Response so the caller can check the status.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

interface AppApiService {
    @GET("tmpl/app_items")
    suspend fun getTemplateAppItems(
        @Query("mini_app_id") miniAppId: String,
    ): Response<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
