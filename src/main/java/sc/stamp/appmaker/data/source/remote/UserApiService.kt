/*
 * Retrofit declarations for the app's own member account. There are plain users/user endpoints and
 * tmpl-prefixed ones for the template app, plus password reset, promotion codes and account
 * deletion. All return a raw Response for UserRemoteDataSource to unwrap. Bodies use the JSON
 * converter, and the @FormUrlEncoded methods send form fields.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import sc.stamp.appmaker.data.TitleAndDetail
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.UnreadMessages
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.parameter.UpdateUserParameters

interface UserApiService {
    @POST("users")
    suspend fun create(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * Takes no argument that names the member; the request itself says which member is meant.
     */
    @GET("user")
    suspend fun getUser(): Response<DataResponse<User>>

    /**
     * PATCH with UpdateUserParameters as the body; the answer carries the updated User.
     */
    @PATCH("user")
    suspend fun update(@Body parameters: UpdateUserParameters): Response<DataResponse<User>>

    /**
     * miniAppId is sent as the mini_app_id query parameter.
     */
    @GET("tmpl/unread_messages")
    suspend fun getTemplateUnreadMessages(
        @Query("mini_app_id") miniAppId: String,
    ): Response<DataResponse<UnreadMessages>>

    /**
     * Same body and result as create, but under the tmpl prefix.
     */
    @POST("tmpl/users")
    suspend fun createTemplate(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @POST("tmpl/users/sign_in")
    suspend fun loginTemplate(@Body parameters: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * Sends the password reset mail; the answer says what to tell the member.
     */
    @FormUrlEncoded
    @POST("users/password")
    suspend fun resetPassword(@Field("email") email: String): Response<TitleAndDetail>

    /**
     * Response<Unit> means no body is parsed; only the status matters to the caller.
     */
    @FormUrlEncoded
    @POST("tmpl/promotion_codes")
    suspend fun sendPromoCode(
        @Field("mini_app_id") miniAppId: String,
        @Field("promo_code") promoCode: String,
    ): Response<Unit>

    /** Deletes the member's account; [comment] is the reason that the member typed. */
    @DELETE("tmpl/user")
    suspend fun deleteTemplate(@Query("comment") comment: String): Response<Unit>
}
