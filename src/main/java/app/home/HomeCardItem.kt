package app.home

import android.view.View
import app.util.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import jp.co.amiyakitei_group.amiyakitei.databinding.Home8ItemBinding
import sc.stamp.appmaker.model.HomeModel

class HomeCardItem(
    private val listener: HomeViewModel?,
    private val data: HomeModel,
) : ViewBindingItem<Home8ItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_8_item
    }

    /**
     * Because elevated is false, cards get 0 px elevation. When it is true, a missing context also
     * falls back to 0.
     */
    private val elevated = false

    override fun bindViewBinding(viewBinding: Home8ItemBinding) {
        val elevationPx = if (elevated) {
            viewBinding.root.context?.resources?.getDimension(R.dimen.card_elevation)
                ?: 0f
        } else {
            0f
        }
        viewBinding.listener = listener
        viewBinding.model = data
        viewBinding.elevationPx = elevationPx
        // Applies the bindings now, so a recycled view shows the new model before it is drawn.
        viewBinding.executePendingBindings()
    }

    override fun createViewHolder(view: View): Home8ItemBinding {
        return Home8ItemBinding.bind(view)
    }
}
