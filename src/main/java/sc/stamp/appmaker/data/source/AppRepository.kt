package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

/**
 * The template's items (the bottom menu's tabs and the other menu) with its settings as their meta.
 */
interface AppRepository {
    suspend fun getTemplateAppItems(appId: String): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
