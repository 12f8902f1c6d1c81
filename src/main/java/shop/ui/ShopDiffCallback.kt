/*
 * Lets the list adapter diff shops: rows with equal ids count as the same item, and that row is
 * rebound only when equals reports changed contents.
 */
package shop.ui

import androidx.recyclerview.widget.DiffUtil
import sc.stamp.appmaker.model.ShopModel

internal class ShopDiffCallback : DiffUtil.ItemCallback<ShopModel>() {
  public override fun areItemsTheSame(
    oldItem: ShopModel,
    newItem: ShopModel,
  ): Boolean = oldItem.id == newItem.id

  public override fun areContentsTheSame(
    oldItem: ShopModel,
    newItem: ShopModel,
  ): Boolean = oldItem == newItem
}
