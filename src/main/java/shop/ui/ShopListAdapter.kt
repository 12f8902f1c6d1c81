/*
 * Shows shops in a RecyclerView, diffing submitted lists with ShopDiffCallback and binding each
 * row layout to its ShopModel. Every row gets the same ShopsViewModel as click handler and the
 * same open flag given at construction.
 */
package shop.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseShopItemBinding
import sc.stamp.appmaker.model.ShopModel

public class ShopListAdapter(
  private val viewModel: ShopsViewModel,
  private val needsOpenMapFirst: Boolean,
) : ListAdapter<ShopModel, ShopListAdapter.ShopViewHolder>(ShopDiffCallback()) {
  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
      ShopViewHolder(BaseShopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  public override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
    val shop = getItem(position)
    holder.binding.setClickHandler(viewModel)
    holder.binding.setIsOpen(needsOpenMapFirst)
    holder.binding.setShopModel(shop)
    // Pending bindings are flushed at once, so a recycled row shows the new shop immediately
    // instead of on the next frame.
    holder.binding.executePendingBindings()
  }

  public class ShopViewHolder(
    public val binding: BaseShopItemBinding,
  ) : RecyclerView.ViewHolder(binding.root)
}
