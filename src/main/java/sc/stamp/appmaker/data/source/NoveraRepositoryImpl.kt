/*
 * Wraps NoveraDataSource so that the HadashindanUrl request runs on the injected dispatcher, IO
 * unless another is passed, and any exception becomes Result.failure.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.HadashindanUrl

class NoveraRepositoryImpl(
    private val dataSource: NoveraDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NoveraRepository {

    override suspend fun getHadashindanUrl(): Result<HadashindanUrl> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getHadashindanUrl()
        }
    }
}
