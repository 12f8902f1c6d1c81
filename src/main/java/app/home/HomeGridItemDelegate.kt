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
) : ViewBindingItem() {
    override fun getLayoutId(): Int = R.layout.home_6_item

    /**
     * Puts adapter positions into pairs for a two-column layout. Positions 0 and 1 form group 0,
     * positions 2 and 3 form group 1.
     */
    override fun getGroupIndex(position: Int): Int {
        return position / 2
    }

    override fun bindViewBinding(viewBinding: ViewBinding) = with(viewBinding as TextItemBinding) {
        setLinkHandler(viewModel)
        setHomeModel(home)
        executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding = TextItemBinding.bind(view)
}
