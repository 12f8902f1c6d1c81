/*
 * Binds a HomeModel and the shared HomeViewModel into the home_5_item layout through the
 * HomeItemBinding3 data binding.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.databinding.HomeItemBinding3
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

class HomeFiveItem(
    val viewModel: HomeViewModel,
  val data: HomeModel
) : ViewBindingItem<ViewBinding>() {
  override fun getLayoutId(): Int {
    return R.layout.home_5_item
  }

  override fun bindViewBinding(viewBinding: ViewBinding) {
    (viewBinding as HomeItemBinding3).apply {
      setViewModel(this@HomeFiveItem.viewModel)
      setHomeModel(this@HomeFiveItem.data)
      // Pushes the new variables into the views at once, so a recycled row does not show the
      // previous model for a frame.
      executePendingBindings()
    }
  }

  override fun createViewBinding(view: View): ViewBinding {
    return HomeItemBinding3.bind(view)
  }
}
