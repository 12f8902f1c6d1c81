package app.home

import android.view.View
import app.databinding.HomeItemBinding3
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

class HomeFiveItem(
    val viewModel: HomeViewModel,
  val data: HomeModel
) : yd.a_2() {
  override fun d(): Int {
    return R.layout.home_5_item
  }

  /**
   * Both variables are set before executePendingBindings, so a recycled view shows this item's
   * data at once.
   */
  override fun g(viewBinding: y4.a_2) {
    (viewBinding as HomeItemBinding3).apply {
      setViewModel(this@HomeFiveItem.viewModel)
      setHomeModel(this@HomeFiveItem.data)
      executePendingBindings()
    }
  }

  override fun h(view: View): y4.a_2 {
    return HomeItemBinding3.bind(view)
  }
}
