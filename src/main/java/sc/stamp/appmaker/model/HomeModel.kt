/*
 * Unwraps a Data<OriginalHome> into a flat model; from passes its id, link and attributes through
 * unchanged.
 */
package sc.stamp.appmaker.model

import sc.stamp.appmaker.data.OriginalHome
import sc.stamp.appmaker.data.base.Data

data class HomeModel(
    val id: String,
    val link: String,
    val attributes: OriginalHome,
) {
    companion object {
        fun from(data: Data<OriginalHome>) = HomeModel(
            id = data.id,
            link = data.link,
            attributes = data.attributes,
        )
    }
}
