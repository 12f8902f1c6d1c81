/*
 * Builds the navigation action from the order list to the order detail screen. It packs a tracking
 * label and the selected order into a Bundle under the keys "tracking_screen" and "order", which
 * OrderDetailFragmentArgs.fromBundle reads back.
 */
package app.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Order

public data class ActionOrderListScreenToOrderDetailScreen private constructor(
  public val trackingScreen: String,
  public val order: Order
) : NavDirections {
  /**
   * The primary constructor is private, so callers pass only the order, and the tracking label is
   * always this fixed string.
   */
  public constructor(order: Order) : this("購入履歴詳細", order)

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("tracking_screen", this.trackingScreen)
    // The branch depends on the Order class, not the instance. Parcelable wins if both apply, and
    // an Order that is neither makes every read of arguments throw.
    if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
      result.putParcelable("order", this.order as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
      result.putSerializable("order", this.order as Serializable)
    } else {
      throw UnsupportedOperationException(Order::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override val actionId: Int get() = R.id.action_order_list_screen_to_order_detail_screen
}
