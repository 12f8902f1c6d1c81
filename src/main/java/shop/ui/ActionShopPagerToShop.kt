/*
 * Builds the navigation action that carries a shop and a tracking screen name to the shop screen.
 * It packs both into a Bundle under the keys "shop" and "tracking_screen", which
 * ShopFragmentArgs.fromBundle reads back.
 */
package shop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Shop

internal data class ActionShopPagerToShop(
  public val shop: Shop,
  public val trackingScreen: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_shop_pager_to_shop

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The Parcelable check runs first, so a Shop that implements both interfaces is stored as a
      // Parcelable. A Shop that implements neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putParcelable("shop", this.shop as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putSerializable("shop", this.shop as Serializable)
      } else {
        throw UnsupportedOperationException(Shop::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("tracking_screen", this.trackingScreen)
      return result
    }
}
