/*
 * Handles user sign-up, login, multipass token creation and logout by calling a user data source
 * on an injectable dispatcher and returning each outcome as a Result. Create and login share one
 * path: they build request parameters from the Appmaker config's client credentials and the auth
 * data source's uuid, call the data source, and pass a successful response to saveSession. Logout
 * only calls deleteSession.
 */
package sc.stamp.appmaker.data.source

import app.core2.Appmaker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.brarizo.MultipassToken

class StoresEcUserRepositoryImpl(
    private val userDataSource: StoresEcUserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StoresEcUserRepository, SessionManageable {

    override suspend fun create(
        data: CreateUserParameters.Data,
        promotionCode: String?
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            // This runs outside runCatching, so a failure here is thrown to the caller instead of
            // becoming a failed Result.
            val appmaker = Appmaker.requireAppmaker()
            val credentials = appmaker.config
            CreateUserParameters(
                clientId = credentials.clientId,
                clientSecret = credentials.clientSecret,
                uuid = authDataSource.uuid,
                data = data,
                promotionCode = promotionCode,
            )
                .runCatching {
                    // Using runCatching as an extension makes the parameters `this`. Any exception
                    // from the data source becomes a failed Result, which skips onSuccess.
                    userDataSource.create(this)
                }
                .onSuccess { saveSession(it) }
        }

    override suspend fun createMultipassToken(returnTo: String, uuid: String?): Result<MultipassToken> =
        withContext(ioDispatcher) {
            kotlin.runCatching {
                // Unlike create and login, this call does not pass its result to saveSession.
                userDataSource.createMultipassToken(returnTo = returnTo, uuid = uuid)
            }
        }

    override suspend fun login(
        data: LoginUserParameters.Data,
        promotionCode: String?
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            val appmaker = Appmaker.requireAppmaker()
            val credentials = appmaker.config
            LoginUserParameters(
                clientId = credentials.clientId,
                clientSecret = credentials.clientSecret,
                uuid = authDataSource.uuid,
                data = data,
                promotionCode = promotionCode,
            )
                .runCatching {
                    userDataSource.login(this)
                }
                .onSuccess { saveSession(it) }
        }

    /**
     * This is not suspending and does not switch to ioDispatcher.
     */
    override fun logout() {
        deleteSession()
    }
}
