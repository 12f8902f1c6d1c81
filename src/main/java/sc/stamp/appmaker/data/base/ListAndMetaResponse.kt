package sc.stamp.appmaker.data.base

import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.type.AppItemType

/**
 * A list of items with the response's meta: `{"data": [...], "meta": {...}}`.
 */
data class ListAndMetaResponse<T, M>(
    val data: List<Data<T>>,
    val meta: M,
)

/**
 * The link of the first REFERRAL item of the app items, or null when the app has none.
 */
fun ListAndMetaResponse<AppItem, TemplateAppMeta>.getReferralUrl(): String? =
    data.firstOrNull { it.attributes.type == AppItemType.REFERRAL }?.link
