/*
 * Card repository that runs each data source call on the injected dispatcher, IO by default, and
 * returns its outcome as a Result.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [CardRepository].
 */
class CardRepositoryImpl(
    private val dataSource: CardDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CardRepository {

    override suspend fun getTemplateCard(miniAppId: String) = withContext(ioDispatcher) {
        // runCatching turns any exception from the data source into a failed Result instead of
        // throwing it to the caller.
        runCatching { dataSource.getTemplateCard(miniAppId) }
    }

    override suspend fun loadTemplatePhysicalCard(
        miniAppId: String,
        code: String
    ) = withContext(ioDispatcher) {
        runCatching { dataSource.loadTemplatePhysicalCard(miniAppId, code) }
    }
}
