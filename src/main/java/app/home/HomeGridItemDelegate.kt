/*
 * Shows one home model as a half-width grid card, with the view model as its link handler.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.TextItemBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

class HomeGridItemDelegate(
    private val viewModel: HomeViewModel?,
    private val home: HomeModel
) : ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.home_6_item

    /**
     * The item takes half the grid's spans, so two cards share a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 2
    }

    /**
     * The cast relies on createViewBinding returning TextItemBinding. executePendingBindings
     * applies the new model at once, before the recycled view is drawn.
     */
    override fun bindViewBinding(viewBinding: ViewBinding) = with(viewBinding as TextItemBinding) {
        setLinkHandler(viewModel)
        setHomeModel(home)
        executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding = TextItemBinding.bind(view)
}
