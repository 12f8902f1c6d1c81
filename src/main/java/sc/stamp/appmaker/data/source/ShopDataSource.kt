/*
 * Declares fetching one page of template shops for a mini app, where latitude and longitude are
 * optional and default to null.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.ListResponse

interface ShopDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getTemplateShops(
        miniAppId: String,
        page: Int,
        from: String,
        latitude: Double? = null,
        longitude: Double? = null,
    ): ListResponse<Shop>
}
