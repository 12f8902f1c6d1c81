/*
 * Rebuilds the shop pager screen's arguments from a Bundle. title and tracking_screen are required
 * and non-null, while needsOpenMapFirst falls back to false when absent. A missing or null
 * required string raises IllegalArgumentException naming that argument.
 */
package shop.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ShopPagerFragmentArgs(
  public val title: String,
  public val trackingScreen: String,
  public val needsOpenMapFirst: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShopPagerFragmentArgs {
      bundle.setClassLoader(ShopPagerFragmentArgs::class.java.getClassLoader())
      val __title : String?
      if (bundle.containsKey("title")) {
        // getString also returns null for a value of another type, which is then rejected as a
        // null argument.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __trackingScreen : String?
      if (bundle.containsKey("tracking_screen")) {
        __trackingScreen = bundle.getString("tracking_screen")
        if (__trackingScreen == null) {
          throw
              IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
      }
      val __needsOpenMapFirst : Boolean
      if (bundle.containsKey("needsOpenMapFirst")) {
        // A stored boolean is read as given; a value of another type under this key makes
        // getBoolean return false.
        __needsOpenMapFirst = bundle.getBoolean("needsOpenMapFirst")
      } else {
        __needsOpenMapFirst = false
      }
      return ShopPagerFragmentArgs(__title, __trackingScreen, __needsOpenMapFirst)
    }
  }
}
