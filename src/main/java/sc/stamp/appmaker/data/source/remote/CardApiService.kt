/*
 * Declares the card endpoints: a GET that reads the card for a mini app, and a form-encoded POST
 * that joins a physical card to it.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.DataResponse

interface CardApiService {
    @GET("tmpl/card")
    suspend fun getTemplateCard(
        @Query("mini_app_id") miniAppId: String,
    ): Response<DataResponse<PointCard>>

    /**
     * FormUrlEncoded sends mini_app_id and code as form fields in the body, not in the query.
     */
    @FormUrlEncoded
    @POST("tmpl/card/physical_card")
    suspend fun loadTemplatePhysicalCard(
        @Field("mini_app_id") miniAppId: String,
        @Field("code") code: String,
    ): Response<DataResponse<PointCard>>
}
