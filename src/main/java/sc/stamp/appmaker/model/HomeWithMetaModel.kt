/*
 * Converts a list-and-meta response into HomeModel items alongside the response meta, which may be
 * null.
 */
package sc.stamp.appmaker.model

import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.base.ListAndMetaResponse

data class HomeWithMetaModel(
    val value: List<HomeModel>,
    val meta: OriginalHomeMeta?
) {
    companion object {
        fun from(response: ListAndMetaResponse<OriginalHome, OriginalHomeMeta>): HomeWithMetaModel {
            // Entries map one-to-one in order, so an empty data list gives an empty value.
            val data = response.data.map(HomeModel::from)
            val meta = response.meta

            return HomeWithMetaModel(
                value = data,
                meta = meta
            )
        }
    }
}
