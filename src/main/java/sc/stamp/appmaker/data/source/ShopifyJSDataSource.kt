/*
 * Fetches a mini app's pre-loading and post-loading JavaScript as strings; both may throw
 * AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException

interface ShopifyJSDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getPreLoadingJS(miniAppId: String) : String

    @Throws(AppmakerApiException::class)
    suspend fun getPostLoadingJS(miniAppId: String) : String
}
