/*
 * Loads the application version requirements from the config data source on the injected
 * dispatcher, which defaults to Dispatchers.IO, and wraps the outcome in a Result.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.DataResponse

class ConfigRepositoryImpl(
    private val dataSource: ConfigDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): ConfigRepository {
    /**
     * Exceptions thrown by the data source come back as a failed Result instead of propagating.
     */
    override suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getApplicationVersionRequirements()
            }
        }
}
