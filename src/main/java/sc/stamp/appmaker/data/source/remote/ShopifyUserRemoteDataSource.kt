/*
 * Wraps each ShopifyUserApiService call in ResponseHandler.unwrap and returns the body as is, with
 * no change or storage here.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserForShopifyParameters
import sc.stamp.appmaker.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.appmaker.data.shopify.MultipassToken
import sc.stamp.appmaker.data.source.ShopifyUserDataSource
import util.ResponseHandler

class ShopifyUserRemoteDataSource(
    private val apiService: ShopifyUserApiService
) : ShopifyUserDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun create(parameters: CreateUserForShopifyParameters): DataAndMetaResponse<User, Token> {
        // The member comes back with its Token as meta; this method does not store the token, so
        // the caller must.
        return ResponseHandler.unwrap(apiService.create(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun createMultipassToken(parameters: MultipassTokenParameters): MultipassToken {
        // MultipassToken here is the typealias from the shopify package.
        return ResponseHandler.unwrap(apiService.createMultipassToken(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun getMigrationToken(): ShopifyMigrationToken {
        // A GET with no parameters; the result has the type that TemplateAppMetaRepository keeps
        // as shopifyMigrationToken.
        return ResponseHandler.unwrap(apiService.getMigrationToken())
    }
}
