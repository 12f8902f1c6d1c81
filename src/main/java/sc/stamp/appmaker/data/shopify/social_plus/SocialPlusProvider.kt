package sc.stamp.appmaker.data.shopify.social_plus

import com.google.gson.annotations.SerializedName

/**
 * The social login services that the backend links members with.
 */
enum class SocialPlusProvider {
    @SerializedName("line") LINE,
}
