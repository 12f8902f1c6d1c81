/*
 * Wraps ShopifyUserDataSource calls for creating a Shopify user, issuing a Multipass token and
 * fetching a migration token. Each call runs on the injected ioDispatcher, and runCatching turns a
 * data source exception into a failed Result. Creating a user adds the device uuid from
 * authDataSource and passes a successful response to saveSession from SessionManageable; logout
 * calls deleteSession.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserForShopifyParameters
import sc.stamp.appmaker.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.appmaker.data.shopify.MultipassToken

/**
 * [ShopifyUserRepository] の実装クラス。
 *
 * @see sc.stamp.appmaker.data.source.ShopifyUserDataSource
 */
class ShopifyUserRepositoryImpl(
    private val userDataSource: ShopifyUserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ShopifyUserRepository, SessionManageable {
    /**
     * The four nullable arguments are passed through unchanged, with authDataSource.uuid placed
     * between digest and migrationToken in the parameters.
     */
    override suspend fun create(
        shopifyShopDomain: String?,
        customerId: String?,
        digest: String?,
        migrationToken: String?
    ): Result<DataAndMetaResponse<User, Token>> = withContext(ioDispatcher) {
        runCatching {
            userDataSource.create(
                CreateUserForShopifyParameters(
                    shopifyShopDomain,
                    customerId,
                    digest,
                    authDataSource.uuid,
                    migrationToken
                )
            )
        }.onSuccess {
            // saveSession sits outside runCatching, so an exception it throws goes to the caller
            // instead of becoming a failed Result.
            saveSession(it)
        }
    }

    /**
     * A null redirectUrl is still wrapped into MultipassTokenParameters as is.
     */
    override suspend fun createMultipassToken(redirectUrl: String?): Result<MultipassToken> =
        withContext(ioDispatcher) {
            runCatching {
                userDataSource.createMultipassToken(MultipassTokenParameters(redirectUrl))
            }
        }

    override suspend fun getMigrationToken(): Result<ShopifyMigrationToken> = withContext(ioDispatcher) {
        runCatching {
            userDataSource.getMigrationToken()
        }
    }

    /**
     * logout is not a suspend function, so deleteSession runs on the caller's thread rather than
     * on ioDispatcher.
     */
    override fun logout() {
        deleteSession()
    }
}
