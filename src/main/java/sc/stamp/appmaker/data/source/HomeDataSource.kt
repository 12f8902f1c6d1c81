/*
 * Contract for loading the original home for an id as a list of OriginalHome entries plus
 * OriginalHomeMeta; a failed call may throw AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

interface HomeDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getOriginalHome(id: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta>
}
