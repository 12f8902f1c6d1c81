package sc.stamp.appmaker.data

import com.google.gson.annotations.SerializedName

/**
 * How an article section is laid out.
 */
enum class ArticleGroupType {
    /** tall cards */
    @SerializedName("top") TOP,
    /** wide cards */
    @SerializedName("pick_up") PICK_UP,
    /** rows under the section's name */
    @SerializedName("multi_column") MULTI_COLUMN,
}
