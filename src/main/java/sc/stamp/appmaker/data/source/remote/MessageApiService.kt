/*
 * Declares a Retrofit suspend GET call that fetches one page of user messages for a mini app,
 * wrapped in a Response.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.ListResponse

interface MessageApiService {

    @GET("user_messages")
    suspend fun miniAppMessages(
        @Query("page") page: Int,
        @Query("mini_app_id") miniAppId: String?,
    ): Response<ListResponse<Message>>

}
