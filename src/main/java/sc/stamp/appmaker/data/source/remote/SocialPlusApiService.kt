/*
 * Declares the social login endpoints: signing in with a provider's credentials, linking a
 * provider to a member, and creating a member. Each parameter object goes as the request body.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.appmaker.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

interface SocialPlusApiService {
    @POST("social_plus/authentication")
    suspend fun authentication(
        @Body parameters: SocialPlusAuthenticationParameters,
    ): Response<DataAndMetaResponse<User, Token>>

    /**
     * Takes the same parameters as authentication but answers with no body.
     */
    @POST("social_plus/sns_integrations")
    suspend fun addSnsIntegration(@Body parameters: SocialPlusAuthenticationParameters): Response<Unit>

    @POST("social_plus/users")
    suspend fun createUser(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>
}
