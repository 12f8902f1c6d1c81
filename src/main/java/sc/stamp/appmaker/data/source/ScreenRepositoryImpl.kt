/*
 * Runs the data source's screen fetch on the injected dispatcher and turns a thrown exception into
 * a failed Result, so callers handle errors without try/catch.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.screen.Screen

class ScreenRepositoryImpl(
    private val dataSource: ScreenDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ScreenRepository {
    override suspend fun getScreen(shopCardId: String, screenId: String) =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getScreen(shopCardId, screenId)
            }
        }
}
