package sc.stamp.appmaker.data

import com.google.gson.annotations.SerializedName

/**
 * What the toolbar shows as its title.
 */
object NavigationTitle {
    enum class Type {
        /** the app's logo image */
        @SerializedName("logo") Logo,
        /** the title of the screen shown */
        @SerializedName("content_title") ContentTitle,
    }
}
