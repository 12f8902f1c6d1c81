package app.home

import android.view.View
import app.util.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import jp.co.amiyakitei_group.amiyakitei.databinding.Home3HeaderItemBinding
import sc.stamp.appmaker.model.HomeModel

class HomeHeaderItem(
    private val listener: HomeViewModel?,
    private val data: HomeModel,
) : ViewBindingItem<Home3HeaderItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_3_header_item
    }

    override fun bindViewBinding(viewBinding: Home3HeaderItemBinding) {
        // The listener may be null and is passed to the binding unchanged.
        viewBinding.listener = listener
        viewBinding.model = data
        // Applies the bindings now, so a reused header shows this model before it is drawn.
        viewBinding.executePendingBindings()
    }

    override fun createViewHolder(view: View): Home3HeaderItemBinding {
        return Home3HeaderItemBinding.bind(view)
    }
}
