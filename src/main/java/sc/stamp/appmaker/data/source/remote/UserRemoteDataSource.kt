/*
 * Connects UserDataSource to UserApiService for member sign-up, sign-in, profile, unread messages,
 * password reset, promotion codes and account deletion. Each method makes one request and passes
 * its Response to ResponseHandler.unwrap. The getters that return Data take the data field off the
 * unwrapped body, while the sign-up and sign-in methods return the whole DataAndMetaResponse so
 * the token stays with it.
 */
package sc.stamp.appmaker.data.source.remote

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
import sc.stamp.appmaker.data.source.UserDataSource
import util.ResponseHandler

class UserRemoteDataSource(
    private val apiService: UserApiService
) : UserDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return ResponseHandler.unwrap(apiService.create(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun getUser(): Data<User> {
        // Unwraps first and then reads data, so the caller gets the inner Data<User> and not the
        // DataResponse around it.
        return ResponseHandler.unwrap(apiService.getUser()).data
    }

    @Throws(AppmakerApiException::class)
    override suspend fun update(parameters: UpdateUserParameters): Data<User> {
        // Same unwrap-then-data path as getUser, on the PATCH response.
        return ResponseHandler.unwrap(apiService.update(parameters)).data
    }

    @Throws(AppmakerApiException::class)
    override suspend fun getTemplateUnreadMessages(id: String): Data<UnreadMessages> {
        // id is sent as the mini_app_id query value.
        return ResponseHandler.unwrap(apiService.getTemplateUnreadMessages(id)).data
    }

    @Throws(AppmakerApiException::class)
    override suspend fun createTemplate(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return ResponseHandler.unwrap(apiService.createTemplate(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun loginTemplate(parameters: LoginUserParameters): DataAndMetaResponse<User, Token> {
        return ResponseHandler.unwrap(apiService.loginTemplate(parameters))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun resetPassword(email: String): TitleAndDetail {
        // TitleAndDetail is returned whole, for the caller to show.
        return ResponseHandler.unwrap(apiService.resetPassword(email))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun sendPromoCode(id: String, promoCode: String) {
        // id is sent as mini_app_id; the Unit body is discarded.
        ResponseHandler.unwrap(apiService.sendPromoCode(id, promoCode))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun deleteTemplate(id: String) {
        // id is passed as the comment query value of the DELETE request.
        ResponseHandler.unwrap(apiService.deleteTemplate(id))
    }
}
