/*
 * Declares the source that fetches a mini app's template items together with their meta.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

interface AppDataSource {
    /**
     * Callers must be ready for AppmakerApiException.
     */
    @Throws(AppmakerApiException::class)
    suspend fun getTemplateAppItems(miniAppId: String): ListAndMetaResponse<AppItem, TemplateAppMeta>
}
