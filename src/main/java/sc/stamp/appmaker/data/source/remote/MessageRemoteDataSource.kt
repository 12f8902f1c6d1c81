/*
 * Serves the message data source by calling the message API service and unwrapping its Retrofit
 * Response into the paged list body.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.source.MessageDataSource
import util.ResponseHandler

class MessageRemoteDataSource(
    private val apiService: MessageApiService
) : MessageDataSource {

    @Throws(AppmakerApiException::class)
    override suspend fun getMiniAppMessages(
        page: Int,
        miniAppId: String
    ): ListResponse<Message> {
        // Page and miniAppId pass through unchanged, and failures are declared to surface as
        // AppmakerApiException.
        return ResponseHandler.unwrap(apiService.miniAppMessages(page, miniAppId))
    }
}
