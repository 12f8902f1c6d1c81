/*
 * Rebuilds the typed items argument from a navigation Bundle. fromBundle checks in turn that the
 * key exists, that OtherItems can be stored in a Bundle, and that the value is non-null, throwing
 * at the first failed check.
 */
package app.others

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.appmaker.data.OtherItems

public data class OthersFragmentArgs(
  public val items: OtherItems
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OthersFragmentArgs {
      // The class loader is set before bundle.get so the stored OtherItems can be unmarshalled.
      bundle.setClassLoader(OthersFragmentArgs::class.java.classLoader)
      val __items : OtherItems?
      if (bundle.containsKey("items")) {
        if (Parcelable::class.java.isAssignableFrom(OtherItems::class.java) ||
            Serializable::class.java.isAssignableFrom(OtherItems::class.java)) {
          __items = bundle.get("items") as OtherItems?
        } else {
          throw UnsupportedOperationException(OtherItems::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, with its own
        // message.
        if (__items == null) {
          throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
      }
      return OthersFragmentArgs(__items)
    }
  }
}
