/*
 * Loads the EC user list from the data source on the injected dispatcher, which defaults to
 * Dispatchers.IO, and wraps the outcome in a Result.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.ECUser
import sc.stamp.appmaker.data.base.ListResponse

class ECUserRepositoryImpl(
    private val dataSource: ECUserDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): ECUserRepository {
    /**
     * Exceptions from getECUser come back as a failed Result.
     */
    override suspend fun getECUsers(): Result<ListResponse<ECUser>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getECUser()
        }
    }
}
