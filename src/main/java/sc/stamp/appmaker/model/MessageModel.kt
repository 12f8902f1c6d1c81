/*
 * Unwraps a Data<Message> into a flat model; from passes id, link and attributes through
 * unchanged.
 */
package sc.stamp.appmaker.model

import sc.stamp.appmaker.data.Message
import sc.stamp.appmaker.data.base.Data

data class MessageModel(
    val id: String,
    val link: String,
    val attributes: Message,
) {
    companion object {
        fun from(data: Data<Message>) = MessageModel(
            id = data.id,
            link = data.link,
            attributes = data.attributes,
        )
    }
}
