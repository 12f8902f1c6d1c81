/*
 * Runs social-login calls against socialPlusDataSource on ioDispatcher and turns any exception
 * into a failed Result with runCatching, so callers check the Result instead of catching.
 * authentication and createUser return a user together with a token, and on success may save both
 * into authDataSource through setUser. addSnsIntegration and authentication take the uuid from
 * authDataSource, whereas createUser takes it from its caller.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.appmaker.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider

class SocialPlusRepositoryImpl(
    private val authDataSource: AuthDataSource,
    private val socialPlusDataSource: SocialPlusDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SocialPlusRepository {

    // Stores the signed-in user and its token.
    private fun setUser(response: DataAndMetaResponse<User, Token>) {
        authDataSource.setUser(response.data)
        // User comes from data and token from meta of the same response, so the stored pair always
        // belongs together.
        authDataSource.token = response.meta.token
    }

    override suspend fun addSnsIntegration(
        miniAppId: Int,
        provider: SocialPlusProvider,
        lineCertificate: LineCertificate?,
    ): Result<Unit> =
        withContext(ioDispatcher) {
            // Nothing is saved here; a success only means the integration call returned without
            // throwing.
            runCatching {
                socialPlusDataSource.addSnsIntegration(
                    SocialPlusAuthenticationParameters(
                        miniAppId = miniAppId,
                        provider = provider,
                        uuid = authDataSource.uuid,
                        certificate = lineCertificate,
                    ),
                )
            }
        }

    override suspend fun authentication(
        miniAppId: Int,
        provider: SocialPlusProvider,
        lineCertificate: LineCertificate?,
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            runCatching {
                socialPlusDataSource.authentication(
                    SocialPlusAuthenticationParameters(
                        miniAppId = miniAppId,
                        provider = provider,
                        uuid = authDataSource.uuid,
                        certificate = lineCertificate,
                    ),
                )
            }.onSuccess { response ->
                if (response.meta.isUserFound) {
                    // Saved only when meta.isUserFound is true; otherwise the response is still
                    // returned as a success, but authDataSource keeps its previous user and token.
                    setUser(response)
                }
            }
        }

    override suspend fun createUser(
        miniAppId: Int,
        email: String,
        socialPlusIdentifier: String,
        uuid: String,
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            // Unlike authentication, a successful creation always saves the new user and token;
            // onSuccess leaves the Result itself unchanged.
            runCatching {
                socialPlusDataSource.createUser(
                    CreateUserParameters(
                        miniAppId = miniAppId,
                        email = email,
                        socialPlusIdentifier = socialPlusIdentifier,
                        uuid = uuid,
                    ),
                )
            }.onSuccess { response ->
                setUser(response)
            }
        }
}
