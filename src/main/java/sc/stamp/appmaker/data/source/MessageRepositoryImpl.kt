/*
 * Adapts MessageDataSource to MessageRepository by running each page request on the given
 * dispatcher, IO by default, and catching any exception it throws.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.ListResponse

class MessageRepositoryImpl(
    private val dataSource: MessageDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MessageRepository {
    /**
     * page and miniAppId pass through unchanged, so any paging checks are left to the data source.
     */
    override suspend fun getMiniAppMessages(page: Int, miniAppId: String): Result<ListResponse<Message>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getMiniAppMessages(page, miniAppId)
        }
    }
}
