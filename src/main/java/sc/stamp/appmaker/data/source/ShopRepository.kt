/*
 * Result-returning contract for shops that gives a page of template shops and, separately, map
 * items as a plain list of shop data with an optional latitude and longitude.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.ListResponse

interface ShopRepository {
    suspend fun getTemplateShops(miniAppId: String, page: Int): Result<ListResponse<Shop>>
    suspend fun getTemplateShopMapItems(
        miniAppId: String,
        latitude: Double? = null,
        longitude: Double? = null,
    ): Result<List<Data<Shop>>>
}
