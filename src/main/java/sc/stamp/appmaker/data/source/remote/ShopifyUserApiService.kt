/*
 * Declares the Shopify member endpoints: creating a member, which answers with the member and a
 * Token as meta; issuing a multipass token; and reading the migration token.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserForShopifyParameters
import sc.stamp.appmaker.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.appmaker.data.shopify.MultipassToken

interface ShopifyUserApiService {
    /**
     * The parameters go as the request body through the converter, not as form fields.
     */
    @POST("shopify/users")
    suspend fun create(@Body parameters: CreateUserForShopifyParameters): Response<DataAndMetaResponse<User, Token>>

    @POST("shopify/multipass_tokens")
    suspend fun createMultipassToken(@Body parameters: MultipassTokenParameters): Response<MultipassToken>

    @GET("shopify/migration_token")
    suspend fun getMigrationToken(): Response<ShopifyMigrationToken>
}
