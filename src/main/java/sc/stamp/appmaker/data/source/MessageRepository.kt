/*
 * Contract for fetching one page of a mini app's messages, with any error carried inside the
 * Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.ListResponse

interface MessageRepository {
    suspend fun getMiniAppMessages(page: Int, miniAppId: String): Result<ListResponse<Message>>
}
