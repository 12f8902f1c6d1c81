/*
 * Shows one home card from a home model: it names its layout, wraps a view in HomeCardBinding3,
 * and binds the view model as listener and the model as data. executePendingBindings pushes the
 * values into the views at once.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.HomeCardBinding3
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.HomeModel
import app.item.ViewBindingItem

class Home2Item(
    private val listener: HomeViewModel,
    private val data: HomeModel
) : ViewBindingItem<ViewBinding>() {

    override fun getLayoutId(): Int { return R.layout.home_2_item }

    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as HomeCardBinding3).also {
            it.setListener(listener)
            it.setModel(data)
        }.executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding {
        return HomeCardBinding3.bind(view)
    }
}
