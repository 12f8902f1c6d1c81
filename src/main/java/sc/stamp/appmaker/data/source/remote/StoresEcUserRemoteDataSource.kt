/*
 * Connects StoresEcUserDataSource to StoresEcUserApiService for STORES sign-up, sign-in and
 * multipass tokens. Each method forwards its arguments unchanged, sends one request and returns
 * what ResponseHandler.unwrap gives back.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.brarizo.MultipassToken
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.source.StoresEcUserDataSource
import util.ResponseHandler

class StoresEcUserRemoteDataSource(
    private val apiService: StoresEcUserApiService
) : StoresEcUserDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return ResponseHandler.unwrap(apiService.create(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun createMultipassToken(returnTo: String, uuid: String?): MultipassToken {
        // A null uuid is passed through as it is; Retrofit leaves a null @Field out of the form
        // body.
        return ResponseHandler.unwrap(apiService.createMultipassToken(returnTo, uuid))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token> {
        // Sign-in and create share the result type, so code that stores the returned token can
        // serve both.
        return ResponseHandler.unwrap(apiService.login(parameters))
    }
}
