/*
 * Fetches the pre-loading and post-loading Shopify scripts for a shop card through the script API
 * service, unwrapping each Retrofit Response into its String body.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.source.ShopifyJSDataSource
import util.ResponseHandler

class ShopifyJSRemoteDataSource(private val apiService: ShopifyJSApiService) : ShopifyJSDataSource {

    @Throws(AppmakerApiException::class)
    override suspend fun getPostLoadingJS(shopCardId: String): String {
        // Each method makes its own request, and nothing is cached between calls.
        return ResponseHandler.unwrap(apiService.getPostLoadingJS(shopCardId))
    }

    @Throws(AppmakerApiException::class)
    override suspend fun getPreLoadingJS(shopCardId: String): String {
        return ResponseHandler.unwrap(apiService.getPreLoadingJS(shopCardId))
    }
}
