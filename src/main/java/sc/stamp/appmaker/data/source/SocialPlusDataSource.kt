/*
 * Declares suspend calls to the Social Plus customer endpoint for authenticating, linking an SNS
 * account and creating a user, each marked with @Throws AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.appmaker.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

/**
 * #### Social Plus のカスタマーエンドポイントのデータソース。
 */
interface SocialPlusDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun authentication(parameters: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token>

    /**
     * Returns Unit, so any failure shows only as a thrown exception.
     */
    @Throws(AppmakerApiException::class)
    suspend fun addSnsIntegration(parameters: SocialPlusAuthenticationParameters)

    @Throws(AppmakerApiException::class)
    suspend fun createUser(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>
}
