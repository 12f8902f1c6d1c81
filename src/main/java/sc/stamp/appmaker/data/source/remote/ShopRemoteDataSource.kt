/*
 * Fetches a page of template shops for a mini app through the shop API service and unwraps the
 * Retrofit Response into a paged list.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.source.ShopDataSource
import util.ResponseHandler

class ShopRemoteDataSource(
    private val apiService: ShopApiService
) : ShopDataSource {

    @Throws(AppmakerApiException::class)
    override suspend fun getTemplateShops(
        miniAppId: String,
        page: Int,
        from: String,
        latitude: Double?,
        longitude: Double?
    ): ListResponse<Shop> {
        // Latitude and longitude are forwarded as given, and when they are null they are left out
        // of the request.
        return ResponseHandler.unwrap(apiService.templateShops(miniAppId, page, from, latitude, longitude))
    }
}
