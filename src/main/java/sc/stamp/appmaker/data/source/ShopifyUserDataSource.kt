/*
 * Declares suspend calls that create a user from Shopify parameters, issue a multipass token and
 * fetch a migration token. Each is declared to throw AppmakerApiException rather than return a
 * Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserForShopifyParameters
import sc.stamp.appmaker.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.appmaker.data.shopify.MultipassToken

interface ShopifyUserDataSource {
    /**
     * create returns the user as data, with a token in the meta slot.
     */
    @Throws(AppmakerApiException::class)
    suspend fun create(parameters: CreateUserForShopifyParameters): DataAndMetaResponse<User, Token>
    @Throws(AppmakerApiException::class)
    suspend fun createMultipassToken(parameters: MultipassTokenParameters): MultipassToken
    @Throws(AppmakerApiException::class)
    suspend fun getMigrationToken(): ShopifyMigrationToken
}
