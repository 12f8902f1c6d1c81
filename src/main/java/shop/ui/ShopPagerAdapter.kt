/*
 * Feeds shop cards to a ViewPager, creating one ShopMapItemView per page whose click goes to a
 * ShopClickListener for that shop. Returning POSITION_NONE makes the pager rebuild every page on
 * notifyDataSetChanged, so replacing shops and then notifying refreshes all cards.
 */
package shop.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.home.ShopClickListener
import sc.stamp.appmaker.model.ShopModel

internal class ShopPagerAdapter(
  public val viewModel: ShopMapViewModel,
  private val needsOpenMapFirst: Boolean,
) : PagerAdapter() {
  public var shops: List<ShopModel> = emptyList()

  public override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // shops is indexed directly, so shrinking it without notifyDataSetChanged can make this throw
    // IndexOutOfBoundsException.
    val shop = shops[position]
    val view = ShopMapItemView(container.context, shop, needsOpenMapFirst)
    view.setOnClickListener(ShopClickListener(this, shop))
    container.addView(view)
    return view
  }

  public override fun getItemPosition(obj: Any): Int = POSITION_NONE

  public override fun getCount(): Int = shops.size

  public override fun isViewFromObject(view: View, obj: Any): Boolean =
      view === obj as ShopMapItemView

  public override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }
}
