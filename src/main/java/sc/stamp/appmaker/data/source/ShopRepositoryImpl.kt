/*
 * Fetches template shops from a ShopDataSource on the I/O dispatcher and turns any thrown
 * exception into a failed Result. The map path asks for page one tagged "map" and fills missing
 * coordinates from the location tracker. The list path takes any page and is tagged "list".
 */
package sc.stamp.appmaker.data.source

import app.core2.Appmaker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.ListResponse

class ShopRepositoryImpl(
    private val dataSource: ShopDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ShopRepository {
    override suspend fun getTemplateShopMapItems(
        miniAppId: String,
        latitude: Double?,
        longitude: Double?,
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            // Missing coordinates fall back to the app's current location.
            dataSource.getTemplateShops(
                miniAppId = miniAppId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                latitude = latitude ?: Appmaker.getLocationTracker().latitude,
                longitude = longitude ?: Appmaker.getLocationTracker().longitude,
            )
                .data
        }
    }

    override suspend fun getTemplateShops(
        miniAppId: String,
        page: Int,
    ): Result<ListResponse<Shop>> {
        return withContext(ioDispatcher) {
            runCatching {
                // No coordinates are passed here, so the data source's default values for them
                // apply.
                dataSource.getTemplateShops(
                    miniAppId = miniAppId,
                    page = page,
                    from = FROM_LIST,
                )
            }
        }
    }

    /**
     * These values are sent as the page and from arguments to the data source.
     */
    companion object {
        const val PAGE_FIRST = 1
        const val FROM_LIST = "list"
        const val FROM_MAP = "map"
    }
}
