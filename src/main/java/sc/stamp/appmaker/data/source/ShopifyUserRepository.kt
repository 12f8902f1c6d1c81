/*
 * Repository contract for Shopify users, whose suspend operations return Result rather than
 * throwing. Its create takes separate nullable strings instead of a parameter object, and logout
 * is synchronous.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.shopify.MultipassToken

interface ShopifyUserRepository {
    suspend fun getMigrationToken(): Result<ShopifyMigrationToken>
    suspend fun create(
        shopifyShopDomain: String?,
        customerId: String?,
        digest: String?,
        migrationToken: String?,
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(redirectUrl: String?): Result<MultipassToken>
    fun logout()
}
