/*
 * Binds one home model into the header card layout, with the view model handling its links.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.HomeCardBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

class HomeHeaderItemDelegate(
    private val viewModel: HomeViewModel?,
    private val home: HomeModel
) : ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.home_6_header_item

    /**
     * Valid only for bindings from createViewBinding. The pending bindings run now, so the card
     * shows this model right away.
     */
    override fun bindViewBinding(viewBinding: ViewBinding) = with(viewBinding as HomeCardBinding) {
        setLinkHandler(viewModel)
        setHomeModel(home)
        executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding = HomeCardBinding.bind(view)
}
