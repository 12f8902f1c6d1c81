package sc.stamp.appmaker.data

import sc.stamp.appmaker.data.type.AppItemType

/**
 * One tab or menu entry of the app; what it opens is its type and its item's link.
 */
data class AppItem(
    val name: String,
    val iconUrl: String,
    val type: AppItemType,
)
