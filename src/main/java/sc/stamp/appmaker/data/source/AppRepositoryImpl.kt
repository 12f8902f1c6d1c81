/*
 * Fetches template items from the remote source on an IO dispatcher and reports failures as a
 * Result instead of throwing.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRepositoryImpl(
    private val remoteDataSource: AppDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AppRepository {
    override suspend fun getTemplateAppItems(appId: String) = withContext(ioDispatcher) {
        // runCatching turns any exception from the source into Result.failure.
        runCatching { remoteDataSource.getTemplateAppItems(appId) }
    }
}
