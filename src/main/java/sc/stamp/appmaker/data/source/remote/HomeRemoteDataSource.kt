/*
 * Fetches a mini app's home items with their meta through HomeApiService and returns the body that
 * ResponseHandler.unwrap yields.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse
import sc.stamp.appmaker.data.source.HomeDataSource
import util.ResponseHandler

class HomeRemoteDataSource(
    private val apiService: HomeApiService
) : HomeDataSource {
    /**
     * id: the mini app's id.
     */
    @Throws(AppmakerApiException::class)
    override suspend fun getOriginalHome(id: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta> {
        // The id is passed on unchanged as mini_app_id.
        return ResponseHandler.unwrap(apiService.getOriginalHome(id))
    }
}
