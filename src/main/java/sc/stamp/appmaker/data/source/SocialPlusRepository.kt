/*
 * Declares Social Plus operations as suspend functions that report outcomes through Result instead
 * of throwing. The first two take an id, a provider and an optional LineCertificate. createUser
 * takes a miniAppId, an email, a socialPlusIdentifier and a uuid, and, like authentication, yields
 * the user with a token.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider

/**
 * Social Plus のリポジトリ。
 */
interface SocialPlusRepository {
    suspend fun authentication(
        id: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate? = null
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Takes the same parameters as authentication but yields Result<Unit>, so a success carries no
     * user or token.
     */
    suspend fun addSnsIntegration(
        id: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate? = null
    ): Result<Unit>

    /**
     * uuid is the device's, given by the caller.
     */
    suspend fun createUser(
        miniAppId: Int,
        email: String,
        socialPlusIdentifier: String,
        uuid: String,
    ): Result<DataAndMetaResponse<User, Token>>
}
