/*
 * Header item for the home list: it inflates home_3_header_item, binds it as ActionCardBinding,
 * and sets the optional listener and the model before executePendingBindings applies them at once
 * rather than on the next frame.
 */
package app.home

import android.view.View
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.ActionCardBinding
import sc.stamp.appmaker.model.HomeModel

class HomeHeaderItem(
    private val listener: HomeViewModel?,
    private val data: HomeModel,
) : ViewBindingItem<ActionCardBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_3_header_item
    }

    override fun bindViewBinding(viewBinding: ActionCardBinding) {
        viewBinding.setListener(listener)
        viewBinding.setModel(data)
        viewBinding.executePendingBindings()
    }

    override fun createViewBinding(view: View): ActionCardBinding {
        return ActionCardBinding.bind(view)
    }
}
