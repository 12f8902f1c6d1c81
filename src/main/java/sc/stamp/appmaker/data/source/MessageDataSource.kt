/*
 * Declares the raw source of a mini app's messages, one page per call, which may throw
 * AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.ListResponse

interface MessageDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getMiniAppMessages(page: Int, miniAppId: String): ListResponse<Message>
}
