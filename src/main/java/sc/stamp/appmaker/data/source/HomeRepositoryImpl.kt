/*
 * Fetches a mini app's original home list with its meta from a HomeDataSource, on an injectable
 * dispatcher that defaults to IO.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

class HomeRepositoryImpl(
    private val dataSource: HomeDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : HomeRepository {
    override suspend fun getOriginalHome(miniAppId: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>> = withContext(ioDispatcher) {
        // runCatching turns any exception from the data source into Result.failure instead of
        // letting it propagate to the caller.
        runCatching {
            dataSource.getOriginalHome(miniAppId)
        }
    }
}
