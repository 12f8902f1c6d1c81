/*
 * Repository contract for the original home looked up by id, with the list-and-meta response
 * wrapped in a Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

interface HomeRepository {
    suspend fun getOriginalHome(id: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
