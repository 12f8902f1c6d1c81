package app.home

import android.view.View
import app.databinding.ShopBranchBannerBinding
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class ShopBranchBannerItem(
        val viewModel: HomeViewModel,
        val banner: OriginalHomeMeta.ShopBranchBanner,
        val elevated: Boolean
) :
        yd.a_2() {
    override fun d(): Int {
        return R.layout.home_common_shop_branch_banner_item
    }

    override fun g(viewBinding: y4.a_2) {
        (viewBinding as ShopBranchBannerBinding).apply {
            // Uses the card_elevation dimension when elevated, otherwise 0; a missing context or
            // resources also yields 0.
            val elevationDp = if (elevated) {
                root.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f
            } else {
                0f
            }
            // All variables are set before executePendingBindings, so a recycled view never shows
            // another banner's values.
            setViewModel(this@ShopBranchBannerItem.viewModel)
            setBanner(this@ShopBranchBannerItem.banner)
            setRatio(elevationDp)
            executePendingBindings()
        }
    }

    override fun h(view: View): y4.a_2 {
        return ShopBranchBannerBinding.bind(view)
    }
}
