/*
 * Passes a device token to the data source on the injected dispatcher, which defaults to
 * Dispatchers.IO.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceTokenRepositoryImpl(
    private val dataSource: DeviceTokenDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): DeviceTokenRepository {
    /**
     * Any exception from the data source becomes a failed Result.
     */
    override suspend fun set(token: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            dataSource.set(token)
        }
    }
}
