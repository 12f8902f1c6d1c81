/*
 * Declares user operations that mirror StoresEcUserDataSource but report errors through Result;
 * create and login take only the Data part of their parameters plus the optional promotionCode.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.brarizo.MultipassToken

/**
 * Result-returning user operations; promotionCode is the referral code that the member typed.
 */
interface StoresEcUserRepository {

    suspend fun create(
        data: CreateUserParameters.Data,
        promotionCode: String?,
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(returnTo: String, uuid: String?): Result<MultipassToken>

    suspend fun login(
        data: LoginUserParameters.Data,
        promotionCode: String?,
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Neither suspend nor Result-returning, so it cannot report a failure to the caller.
     */
    fun logout()
}
