/*
 * Resolves script text for a UserScriptPath by checking an in-memory cache, then the local data
 * source. Preloading and postloading paths fall back to the Shopify JS source, keyed by
 * shopCardId. Each found value is cached under its path, so later requests for that path skip both
 * sources. All lookups run on the IO dispatcher inside runCatching.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import sc.stamp.appmaker.data.UserScriptPath

class UserScriptRepositoryImpl(
    private val userScriptLocalDataSource: UserScriptDataSource,
    private val shopifyJsDataSource: ShopifyJSDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserScriptRepository {
    /**
     * A cached or locally stored script wins over the Shopify-generated one.
     */
    private suspend fun getPostLoadingJS(userScriptPath: UserScriptPath.PostLoading): String {
        return getUserScript(userScriptPath.path) ?: shopifyJsDataSource.getPostLoadingJS(userScriptPath.shopCardId)
    }

    private suspend fun getPreLoadingJS(userScriptPath: UserScriptPath.PreLoading): String {
        return getUserScript(userScriptPath.path) ?: shopifyJsDataSource.getPreLoadingJS(userScriptPath.shopCardId)
    }

    /**
     * Returns null when neither the cache nor the local source has the path; Custom paths have no
     * further fallback.
     */
    private fun getUserScript(path: String): String? {
        return cache[path] ?: userScriptLocalDataSource.load(path)
    }

    override suspend fun getUserScript(userScriptPath: UserScriptPath): Result<String> = withContext(ioDispatcher) {
        // A Custom path that is found nowhere makes !! throw, and runCatching turns that into a
        // failed Result.
        return@withContext kotlin.runCatching {
            (
                cache[userScriptPath.path]
                    ?: when (userScriptPath) {
                        is UserScriptPath.PreLoading -> getPreLoadingJS(userScriptPath)
                        is UserScriptPath.PostLoading -> getPostLoadingJS(userScriptPath)
                        is UserScriptPath.Custom -> getUserScript(userScriptPath.path)
                    }
                )!!.also {
                    // Only non-null values reach here, so a failed lookup is retried from the
                    // sources on the next call.
                    cache[userScriptPath.path] = it
                }
        }
    }

    /**
     * A concurrent map, since calls on the IO dispatcher can read and write it from several
     * threads at once.
     */
    private val cache: MutableMap<String, String> = ConcurrentHashMap()
}
