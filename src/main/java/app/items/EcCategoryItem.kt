/*
 * Shows one EcCategory as a Groupie row: the base class inflates groupie_ec_category_item, this
 * class makes its data binding from that view, and each bind gives the layout the home view model
 * as click handler and the category.
 */
package app.items

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BaseEcCategoryBinding
import app.home.HomeViewModel
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.shopify.EcCategory

/**
 * One EC category of the home, a full-width row; a tap opens the category's products.
 */
class EcCategoryItem(
    private val clickHandler: HomeViewModel,
    private val category: EcCategory,
) : ViewBindingItem<BaseEcCategoryBinding>() {
    override fun getLayoutId(): Int = R.layout.groupie_ec_category_item

    override fun createViewBinding(view: View): BaseEcCategoryBinding = DataBindingUtil.bind(view)!!

    override fun bindViewBinding(viewBinding: BaseEcCategoryBinding) {
        viewBinding.setClickHandler(clickHandler)
        viewBinding.setEcCategory(category)
        // Applies the bound values at once, so a recycled row shows its new category before it is
        // drawn.
        viewBinding.executePendingBindings()
    }
}
