/*
 * Declares the suspend calls that create a user, log in and get a multipass token for a returnTo
 * target; all three are marked as throwing AppmakerApiException rather than wrapping errors in
 * Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.brarizo.MultipassToken

interface StoresEcUserDataSource {

    @Throws(AppmakerApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    @Throws(AppmakerApiException::class)
    suspend fun createMultipassToken(returnTo: String, uuid: String?): MultipassToken

    @Throws(AppmakerApiException::class)
    suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>
}
