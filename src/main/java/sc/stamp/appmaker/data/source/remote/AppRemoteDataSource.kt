/*
 * Fetches template items through AppApiService and returns whatever ResponseHandler.unwrap yields
 * from the Response.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse
import sc.stamp.appmaker.data.source.AppDataSource
import util.ResponseHandler

class AppRemoteDataSource(
    private val apiService: AppApiService
) : AppDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getTemplateAppItems(miniAppId: String): ListAndMetaResponse<AppItem, TemplateAppMeta> {
        // Each call makes one request, with no retry or caching here.
        return ResponseHandler.unwrap(apiService.getTemplateAppItems(miniAppId))
    }
}
