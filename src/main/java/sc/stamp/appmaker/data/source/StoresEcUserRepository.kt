package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.brarizo.MultipassToken

/**
 * Result-returning user operations. uuid is passed separately from the request data.
 */
interface StoresEcUserRepository {

    suspend fun create(
        data: CreateUserParameters.Data,
        uuid: String,
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(email: String, uuid: String): Result<MultipassToken>

    suspend fun login(
        data: LoginUserParameters.Data,
        uuid: String,
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Synchronous and returns nothing, unlike the other members.
     */
    fun logout()
}
