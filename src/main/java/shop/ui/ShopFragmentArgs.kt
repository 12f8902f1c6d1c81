/*
 * Rebuilds the shop screen's arguments from a Bundle written by ActionShopPagerToShop. Both keys
 * must be present and non-null, or IllegalArgumentException names the bad argument. A Shop type
 * that is neither Parcelable nor Serializable raises UnsupportedOperationException instead.
 */
package shop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.appmaker.data.Shop

internal data class ShopFragmentArgs(
  public val shop: Shop,
  public val trackingScreen: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShopFragmentArgs {
      // The class loader is set before any read so that unparceling can find the app's own Shop
      // class.
      bundle.setClassLoader(ShopFragmentArgs::class.java.getClassLoader())
      val __shop : Shop?
      if (bundle.containsKey("shop")) {
        if (Parcelable::class.java.isAssignableFrom(Shop::class.java) ||
            Serializable::class.java.isAssignableFrom(Shop::class.java)) {
          // bundle.get returns whatever was stored, so a non-Shop value here fails with
          // ClassCastException rather than with the argument errors below.
          __shop = bundle.get("shop") as Shop?
        } else {
          throw UnsupportedOperationException(Shop::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__shop == null) {
          throw IllegalArgumentException("Argument \"shop\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shop\" is missing and does not have an android:defaultValue")
      }
      val __trackingScreen : String?
      if (bundle.containsKey("tracking_screen")) {
        // getString yields null both for a stored null and for a value of another type, and both
        // cases are rejected just below.
        __trackingScreen = bundle.getString("tracking_screen")
        if (__trackingScreen == null) {
          throw
              IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
      }
      return ShopFragmentArgs(__shop, __trackingScreen)
    }
  }
}
