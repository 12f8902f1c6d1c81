/*
 * Shows one shop-branch banner row by feeding the view model, the banner and an elevation value
 * into the ShopBranchBannerBinding data binding; the elevated flag chooses between the
 * card_elevation dimension and zero.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.databinding.ShopBranchBannerBinding
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class ShopBranchBannerItem(
        val viewModel: HomeViewModel,
        val banner: OriginalHomeMeta.ShopBranchBanner,
        val elevated: Boolean
) :
        ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_common_shop_branch_banner_item
    }

    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as ShopBranchBannerBinding).apply {
            // getDimension yields pixels; a null context falls back to 0f, the same as an
            // unelevated row.
            val elevationDp = if (elevated) {
                root.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f
            } else {
                0f
            }
            setViewModel(this@ShopBranchBannerItem.viewModel)
            setBanner(this@ShopBranchBannerItem.banner)
            setRatio(elevationDp)
            // Applies all bound values now, so a recycled row never briefly shows the previous
            // banner.
            executePendingBindings()
        }
    }

    override fun createViewBinding(view: View): ViewBinding {
        return ShopBranchBannerBinding.bind(view)
    }
}
