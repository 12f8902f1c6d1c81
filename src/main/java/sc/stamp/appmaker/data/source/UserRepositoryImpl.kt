/*
 * Implements the user repository by passing each account request to userDataSource on ioDispatcher
 * and wrapping the outcome in a Result with runCatching. Successful create, login, fetch and
 * update responses go to saveSession. A successful delete is followed by logout, which calls
 * deleteSession. The remaining calls return their Result without touching the session.
 */
package sc.stamp.appmaker.data.source

import app.core2.Appmaker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import sc.stamp.appmaker.data.TitleAndDetail
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.UnreadMessages
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.parameter.UpdateUserParameters

/**
 * authDataSource overrides an interface property, and its uuid is sent as the device id when
 * creating or logging in.
 */
class UserRepositoryImpl(
    private val userDataSource: UserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepository, SessionManageable {
    override suspend fun createTemplate(
        data: CreateUserParameters.Data.Full,
        promoCode: String?
    ): Result<DataAndMetaResponse<User, Token>> =
        ioDispatcher {
            // Parameters are built outside runCatching, so failures here propagate to the caller.
            val parameter = CreateUserParameters(
                appmakerCode = Appmaker.requireAppmaker().config.appKey,
                miniAppCode = Appmaker.requireAppmaker().config.miniAppId,
                deviceUuid = authDataSource.uuid,
                data = data,
                promoCode = promoCode
            )
            runCatching {
                userDataSource.createTemplate(parameter)
            }
                .onSuccess { response -> saveSession(response) }
        }

    /**
     * Logout runs only after the delete succeeds, so a failed delete leaves the stored session in
     * place.
     */
    override suspend fun deleteTemplate(comment: String): Result<Unit> =
        ioDispatcher {
            runCatching { userDataSource.deleteTemplate(comment) }
                .onSuccess { logout() }
        }

    /**
     * The returned Result holds the data source's response or its exception, and session state is
     * not touched.
     */
    override suspend fun getTemplateUnreadMessages(miniAppId: String): Result<Data<UnreadMessages>> =
        ioDispatcher {
            runCatching { userDataSource.getTemplateUnreadMessages(miniAppId) }
        }

    override suspend fun getUser(): Result<Data<User>> =
        ioDispatcher {
            // Re-saving here replaces the stored session with the freshly fetched user on every
            // successful call.
            runCatching { userDataSource.getUser() }
                .onSuccess { response ->
                    saveSession(response)
                }
        }

    override suspend fun loginTemplate(
        data: LoginUserParameters.Data,
        promoCode: String?
    ): Result<DataAndMetaResponse<User, Token>> = ioDispatcher {
        // The config lookups and uuid read happen before runCatching, so only the data source call
        // is captured in the Result.
        val parameter = LoginUserParameters(
            appmakerCode = Appmaker.requireAppmaker().config.appKey,
            miniAppCode = Appmaker.requireAppmaker().config.miniAppId,
            deviceUuid = authDataSource.uuid,
            data = data,
            promoCode = promoCode
        )
        runCatching {
            userDataSource.loginTemplate(parameter)
        }
            .onSuccess { response -> saveSession(response) }
    }

    /**
     * logout is not a suspend function, so deleteSession runs on the caller's thread rather than
     * on ioDispatcher.
     */
    override fun logout() {
        deleteSession()
    }

    override suspend fun resetPassword(email: String): Result<TitleAndDetail> =
        ioDispatcher {
            runCatching { userDataSource.resetPassword(email) }
        }

    override suspend fun sendPromoCode(miniAppId: String, promoCode: String): Result<Unit> =
        ioDispatcher {
            runCatching { userDataSource.sendPromoCode(miniAppId, promoCode) }
        }

    override suspend fun update(data: UpdateUserParameters.Data): Result<Data<User>> = ioDispatcher {
        // Unlike create and login, the update parameters carry no app codes or device uuid, only
        // the supplied data.
        val parameter = UpdateUserParameters(data = data)
        runCatching { userDataSource.update(parameter) }
            .onSuccess { response -> saveSession(response) }
    }
}
