/*
 * Declares the user account operations: logout, profile fetch and update, password reset, promo
 * codes, unread messages, and template login, creation and deletion.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.TitleAndDetail
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.UnreadMessages
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.parameter.UpdateUserParameters

interface UserRepository {
    fun logout()
    suspend fun update(data: UpdateUserParameters.Data): Result<Data<User>>
    suspend fun getTemplateUnreadMessages(merchantId: String): Result<Data<UnreadMessages>>
    suspend fun getUser(): Result<Data<User>>
    /**
     * Success carries no data; only the failure case has content.
     */
    suspend fun deleteTemplate(merchantId: String): Result<Unit>
    suspend fun sendPromoCode(miniAppId: String, promoCode: String): Result<Unit>
    suspend fun resetPassword(email: String): Result<TitleAndDetail>
    /**
     * promoCode defaults to null, so callers may omit it; on success the response pairs the User
     * with a Token as its metadata.
     */
    suspend fun loginTemplate(data: LoginUserParameters.Data, promoCode: String? = null): Result<DataAndMetaResponse<User, Token>>
    /**
     * Takes the full creation data and yields the same User and Token pair as a login.
     */
    suspend fun createTemplate(
        data: CreateUserParameters.Data.Full,
        promoCode: String? = null
    ): Result<DataAndMetaResponse<User, Token>>
}
