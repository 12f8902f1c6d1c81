/*
 * A grid item for the third home layout that binds one home model and its click handler into the
 * shared base binding.
 */
package app.home

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BaseHomeItemBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

/**
 * A card of the third home, two to a row; a tap opens the card's link.
 */
class Home3Item(
    private val clickHandler: HomeViewModel,
    private val home: HomeModel,
) : ViewBindingItem<BaseHomeItemBinding>() {
    override fun getLayoutId(): Int = R.layout.home_3_item

    /**
     * Half the span count, for example 2 of a 4-span grid, so two cards fill a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun createViewBinding(view: View): BaseHomeItemBinding = DataBindingUtil.bind(view)!!

    override fun bindViewBinding(viewBinding: BaseHomeItemBinding) {
        viewBinding.setClickHandler(clickHandler)
        viewBinding.setHomeModel(home)
        // Binding at once keeps a recycled view from showing the previous card's data for a frame.
        viewBinding.executePendingBindings()
    }
}
