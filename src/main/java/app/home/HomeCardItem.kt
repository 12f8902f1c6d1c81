/*
 * List item that puts a HomeModel and an optional HomeViewModel listener into the home_8_item card
 * layout, creating the binding from the inflated view and then filling it in bindViewBinding.
 */
package app.home

import android.view.View
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.ElevatedCardBinding
import sc.stamp.appmaker.model.HomeModel

class HomeCardItem(
    private val listener: HomeViewModel?,
    private val data: HomeModel,
) : ViewBindingItem<ElevatedCardBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_8_item
    }

    private val elevated = false

    override fun bindViewBinding(viewBinding: ElevatedCardBinding) {
        // Because elevated is false, elevationPx is always 0f; the dimension lookup would also
        // fall back to 0f if the context were null.
        val elevationPx = if (elevated) {
            viewBinding.root.context?.resources?.getDimension(R.dimen.card_elevation)
                ?: 0f
        } else {
            0f
        }
        viewBinding.setListener(listener)
        viewBinding.setModel(data)
        viewBinding.setElevation(elevationPx)
        viewBinding.executePendingBindings()
    }

    override fun createViewBinding(view: View): ElevatedCardBinding {
        return ElevatedCardBinding.bind(view)
    }
}
