/*
 * Rebuilds the order detail arguments from a navigation Bundle, the reverse of
 * ActionOrderListScreenToOrderDetailScreen.arguments. It checks each key in turn. Both arguments
 * are required and non-null, so a missing key or a null value throws IllegalArgumentException
 * instead of falling back to a default.
 */
package app.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.appmaker.data.Order

data class OrderDetailFragmentArgs(
  public val trackingScreen: String,
  public val order: Order
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
      // Set before any read, so the Order stored in the bundle is loaded with this class's class
      // loader.
      bundle.setClassLoader(OrderDetailFragmentArgs::class.java.getClassLoader())
      val __trackingScreen : String?
      if (bundle.containsKey("tracking_screen")) {
        __trackingScreen = bundle.getString("tracking_screen")
        if (__trackingScreen == null) {
          throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
      }
      val __order : Order?
      if (bundle.containsKey("order")) {
        // This check is on the class, not the stored value. The value is cast straight to Order,
        // so an object of any other type throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
           Serializable::class.java.isAssignableFrom(Order::class.java)) {
          __order = bundle.get("order") as Order?
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values passed every check, so neither is null here.
      return OrderDetailFragmentArgs(__trackingScreen, __order)
    }
  }
}
