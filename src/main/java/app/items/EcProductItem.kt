package app.items

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.EcProductBinding
import app.home.GroupieGridSpacingDecoration
import app.home.HomeViewModel
import app.home.ItemNode
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.shopify.EcProduct

/**
 * One EC product of the home, two to a row; a tap opens the product's page. The companion names
 * the product rows for the grid's spacing.
 */
class EcProductItem(
    private val presenter: HomeViewModel,
    private val product: EcProduct,
) : ViewBindingItem<EcProductBinding>() {
    init {
        GroupieGridSpacingDecoration.tag(this, EcProductItem)
    }

    override fun getLayoutId(): Int = R.layout.groupie_ec_product_item

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun createViewBinding(view: View): EcProductBinding = DataBindingUtil.bind(view)!!

    override fun bindViewBinding(viewBinding: EcProductBinding) {
        viewBinding.setPresenter(presenter)
        viewBinding.setProduct(product)
        viewBinding.executePendingBindings()
    }

    companion object : ItemNode
}
