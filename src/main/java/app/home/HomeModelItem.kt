/*
 * Shows one HomeModel as a full-width Groupie row: the base class inflates home_9_item, this class
 * makes its data binding, and each bind gives the layout the view model as click handler and the
 * model.
 */
package app.home

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BaseHomeCardBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

/**
 * A card of the ninth home, a full-width row; a tap opens the card's link.
 */
class HomeModelItem(
    private val clickHandler: HomeViewModel,
    private val home: HomeModel,
) : ViewBindingItem<BaseHomeCardBinding>() {
    override fun getLayoutId(): Int = R.layout.home_9_item

    override fun createViewBinding(view: View): BaseHomeCardBinding = DataBindingUtil.bind(view)!!

    override fun bindViewBinding(viewBinding: BaseHomeCardBinding) {
        viewBinding.setClickHandler(clickHandler)
        viewBinding.setHomeModel(home)
        viewBinding.setElevation(0f)
        // Applies the values at once, so a recycled row shows its new card before it is drawn.
        viewBinding.executePendingBindings()
    }
}
