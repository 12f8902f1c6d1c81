/*
 * Card view for one shop in the map pager; it inflates its layout into itself and binds the shop
 * and visibility flag once, at construction.
 */
package shop.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ShopCardBinding
import sc.stamp.appmaker.model.ShopModel

public class ShopMapItemView(
  context: Context,
  shop: ShopModel,
  isOpen: Boolean,
) : FrameLayout(context, null) {
  private val binding: ShopCardBinding = ShopCardBinding.inflate(LayoutInflater.from(context), this,
      true)

  init {
    this.binding.setVisible(isOpen)
    this.binding.setShop(shop)
  }

  /**
   * Listeners are attached to the inner card rather than to this frame, so only taps on the card
   * itself register.
   */
  public override fun setOnClickListener(l: OnClickListener?) {
    this.binding.card.setOnClickListener(l)
  }
}
