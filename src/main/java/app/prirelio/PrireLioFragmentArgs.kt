/*
 * Navigation arguments for a screen that needs one PrireLioDescription. fromBundle rebuilds them
 * from a Bundle and throws if the key is missing, the type is unsupported or the value is null.
 * Equality and hashing depend only on that description.
 */
package app.prirelio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.appmaker.model.PrireLioDescription

class PrireLioFragmentArgs(
    val prireLioDescription: PrireLioDescription,
) : NavArgs {

    @Suppress("unused", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrireLioFragmentArgs {
            // Sets the class loader so the stored object can be rebuilt with this app's classes.
            bundle.classLoader = PrireLioFragmentArgs::class.java.classLoader
            if(!bundle.containsKey("prireLioDescription")) {
                throw IllegalArgumentException("Required argument \"prireLioDescription\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException only when PrireLioDescription implements
            // neither Parcelable nor Serializable.
            if(!Parcelable::class.java.isAssignableFrom(PrireLioDescription::class.java) &&
                !Serializable::class.java.isAssignableFrom(PrireLioDescription::class.java)) {
                throw UnsupportedOperationException(
                    "${PrireLioDescription::class.java.name} must implement Parcelable or Serializable or must be" +
                        " an Enum."
                )
            }
            // A key that is present but holds null fails here, separately from the missing-key
            // check above.
            val prireLioDescription = bundle.get("prireLioDescription") as
                PrireLioDescription? ?: throw IllegalArgumentException("Argument" +
                " \"prireLioDescription\" is marked as non-null but was passed a null value.")
            return PrireLioFragmentArgs(prireLioDescription)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Compares exact runtime classes before comparing the description.
        if(other == null || this::class != other::class) return false
        other as PrireLioFragmentArgs
        if(prireLioDescription != other.prireLioDescription) return false
        return true
    }

    override fun hashCode(): Int {
        return prireLioDescription.hashCode()
    }

    override fun toString(): String {
        return "PrireLioDescriptionFragmentArgs(prireLioDescription=${prireLioDescription})"
    }
}
