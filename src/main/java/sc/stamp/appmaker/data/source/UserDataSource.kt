/*
 * Declares the user operations a backend source must provide: account creation, fetching and
 * updating the user, and template creation, login and deletion. It also covers unread messages,
 * password reset and promo codes. Every method is marked as throwing AppmakerApiException, so
 * callers must catch or wrap it.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.TitleAndDetail
import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.UnreadMessages
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.DataAndMetaResponse
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.parameter.UpdateUserParameters

interface UserDataSource {

    /**
     * create, createTemplate and loginTemplate all return the User together with a Token in the
     * meta part of the response.
     */
    @Throws(AppmakerApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    /**
     * getUser takes no id, so the implementation decides which user is returned.
     */
    @Throws(AppmakerApiException::class)
    suspend fun getUser(): Data<User>

    @Throws(AppmakerApiException::class)
    suspend fun update(parameters: UpdateUserParameters): Data<User>

    @Throws(AppmakerApiException::class)
    suspend fun getTemplateUnreadMessages(id: String): Data<UnreadMessages>

    @Throws(AppmakerApiException::class)
    suspend fun createTemplate(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    @Throws(AppmakerApiException::class)
    suspend fun loginTemplate(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>

    @Throws(AppmakerApiException::class)
    suspend fun resetPassword(email: String): TitleAndDetail

    /**
     * sendPromoCode and deleteTemplate return nothing, so success means only that no exception was
     * thrown.
     */
    @Throws(AppmakerApiException::class)
    suspend fun sendPromoCode(id: String, promoCode: String)

    @Throws(AppmakerApiException::class)
    suspend fun deleteTemplate(id: String)
}
