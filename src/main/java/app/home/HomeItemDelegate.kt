/*
 * Binds one home model into the home_1 item layout, with the view model handling its links.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.HomeItemBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel

class HomeItemDelegate(
    private val viewModel: HomeViewModel?,
    private val home: HomeModel
) : ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.home_1_item

    /**
     * The cast matches the HomeItemBinding from createViewBinding. Executing pending bindings here
     * applies the model immediately rather than on the next frame.
     */
    override fun bindViewBinding(viewBinding: ViewBinding) = with(viewBinding as HomeItemBinding) {
        setLinkHandler(viewModel)
        setHomeModel(home)
        executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding = HomeItemBinding.bind(view)
}
