/*
 * Retrofit declarations of the STORES user endpoints. Sign-up and sign-in post a JSON body and get
 * back a User with a Token. The multipass call posts form fields instead. Every method returns the
 * raw Response, which StoresEcUserRemoteDataSource unwraps.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.brarizo.MultipassToken
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters

interface StoresEcUserApiService {
    /**
     * The paths have no leading slash, so they resolve against the path of the Retrofit base URL.
     */
    @POST("stores_ec/users")
    suspend fun create(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * The token that signs the member in on the STORES shop, which then opens returnTo.
     */
    @FormUrlEncoded
    @POST("stores_ec/multipass_tokens")
    suspend fun createMultipassToken(
        @Field("return_to") returnTo: String,
        @Field("uuid") uuid: String?,
    ): Response<MultipassToken>

    /**
     * Same result type as create, but the body is LoginUserParameters rather than
     * CreateUserParameters.
     */
    @POST("stores_ec/users/sign_in")
    suspend fun login(@Body parameters: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>
}
