/*
 * Unwraps a Data<Shop> into a flat model; from passes id, link and attributes through unchanged.
 */
package sc.stamp.appmaker.model

import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.base.Data

data class ShopModel(
    val id: String,
    val link: String,
    val attributes: Shop,
) {
    companion object {
        fun from(data: Data<Shop>) = ShopModel(
            id = data.id,
            link = data.link,
            attributes = data.attributes,
        )
    }
}
