/*
 * Shows one home image card from a home model: it names its layout, wraps a view in
 * HomeImageCardBinding, and binds the view model as presenter and the model as data.
 * executePendingBindings then applies these values immediately.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.HomeImageCardBinding
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel
import app.item.ViewBindingItem

class Home7Item(
    private val listener: HomeViewModel,
    private val data: HomeModel
) : ViewBindingItem<ViewBinding>() {

    override fun getLayoutId(): Int { return R.layout.home_7_item }

    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as HomeImageCardBinding).also {
            it.setPresenter(listener)
            it.setModel(data)
        }.executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding {
        return HomeImageCardBinding.bind(view)
    }
}
