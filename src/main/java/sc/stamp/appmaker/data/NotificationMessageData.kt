package sc.stamp.appmaker.data

import android.content.Intent

/**
 * The data of a push message: the URL that it opens and the picture that it shows, keys "url" and
 * "icon_url". A tapped notification hands the same keys to the launch intent as extras.
 */
data class NotificationMessageData(
    val url: String?,
    val iconUrl: String?,
) {
    fun isEmptyUrl(): Boolean = url.isNullOrEmpty()

    val isValidIconUrl: Boolean
        get() = iconUrl != null && (iconUrl.startsWith("https://") || iconUrl.startsWith("http://"))

    companion object {
        fun from(data: Map<String, String>) = NotificationMessageData(data["url"], data["icon_url"])

        fun from(intent: Intent) = NotificationMessageData(
            intent.extras?.getString("url"),
            intent.extras?.getString("icon_url"),
        )
    }
}
