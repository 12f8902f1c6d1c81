package app.home

import android.view.View
import app.support.ConsumableEvent
import sc.stamp.appmaker.model.ShopModel
import shop.ui.ShopPagerAdapter

/**
 * A tap on a shop's card under the map: the map's view model reports the shop as chosen, which
 * opens its detail.
 */
internal class ShopClickListener(
    private val adapter: ShopPagerAdapter,
    private val shop: ShopModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.viewModel.mutableShopResult.value = ConsumableEvent(shop.attributes)
    }
}
