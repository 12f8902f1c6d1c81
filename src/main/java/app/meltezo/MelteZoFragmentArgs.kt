/*
 * Rebuilds the fragment's navigation arguments from a Bundle and throws IllegalArgumentException
 * as soon as a required key is missing. shop_card_id and title must also hold non-null values,
 * while screen_id must be present but may be null.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelteZoFragmentArgs(
    val shopCardId: String,
    val screenId: String?,
    val title: String
) : NavArgs {
    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelteZoFragmentArgs {
            bundle.setClassLoader(MelteZoFragmentArgs::class.java.classLoader)
            val __shopCardId : String?
            if (bundle.containsKey("shop_card_id")) {
                __shopCardId = bundle.getString("shop_card_id")
                // A key that maps to null counts as an error here, not as a missing key.
                if (__shopCardId == null) {
                    throw IllegalArgumentException("Argument \"shop_card_id\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"shop_card_id\" is missing and does not have an android:defaultValue")
            }
            val __screenId : String?
            if (bundle.containsKey("screen_id")) {
                // Here a present key with a null value is accepted, which matches the nullable
                // screenId; only an absent key fails.
                __screenId = bundle.getString("screen_id")
            } else {
              throw IllegalArgumentException("Required argument \"screen_id\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Every path that could leave shopCardId or title null has already thrown, so Kotlin
            // smart-casts both to String here.
            return MelteZoFragmentArgs(__shopCardId, __screenId, __title)
        }
    }
}
