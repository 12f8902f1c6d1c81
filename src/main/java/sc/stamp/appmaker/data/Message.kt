package sc.stamp.appmaker.data

import java.util.Date

/**
 * One message of the message list: a title, an optional picture and when it was sent.
 */
data class Message(
    val title: String,
    val imageUrl: String?,
    val publishedAt: Date?,
)
