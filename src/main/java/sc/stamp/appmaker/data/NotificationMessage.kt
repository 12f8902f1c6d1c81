package sc.stamp.appmaker.data

import com.google.firebase.messaging.RemoteMessage

/**
 * A push message: its id (numeric text), what the notification shows, and its data.
 */
data class NotificationMessage(
    val id: String,
    val title: String?,
    val message: String?,
    val data: NotificationMessageData,
) {
    companion object {
        /**
         * Title and text come from the message's notification part, else from the data keys
         * "title" and "message".
         */
        fun from(remoteMessage: RemoteMessage): NotificationMessage {
            val data = remoteMessage.data
            return NotificationMessage(
                id = data["id"] ?: remoteMessage.messageId.orEmpty(),
                title = remoteMessage.notification?.title ?: data["title"],
                message = remoteMessage.notification?.body ?: data["message"],
                data = NotificationMessageData.from(data),
            )
        }
    }
}
