/*
 * Passes the SocialPlus sign-in calls from SocialPlusDataSource through to the Retrofit
 * SocialPlusApiService. Each method makes one request and gives its Response to
 * ResponseHandler.unwrap, so callers get the parsed body and never see the Response wrapper.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.appmaker.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.appmaker.data.source.SocialPlusDataSource
import util.ResponseHandler

class SocialPlusRemoteDataSource(
    private val apiService: SocialPlusApiService
) : SocialPlusDataSource {
    /**
     * Each method here declares AppmakerApiException, so Java callers must handle it; Kotlin
     * callers are not made to catch it.
     */
    @Throws(AppmakerApiException::class)
    override suspend fun authentication(parameters: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token> {
        return ResponseHandler.unwrap(apiService.authentication(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun addSnsIntegration(parameters: SocialPlusAuthenticationParameters) {
        // The unwrapped body is thrown away, but the call still goes through unwrap, so a failed
        // answer is handled the same way as in the methods that return a value.
        ResponseHandler.unwrap(apiService.addSnsIntegration(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun createUser(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        // Sign-up returns the same User and Token result type as authentication, so callers can
        // treat both paths alike.
        return ResponseHandler.unwrap(apiService.createUser(parameters))
    }
}
