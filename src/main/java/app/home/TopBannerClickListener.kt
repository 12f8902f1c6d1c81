package app.home

import android.view.View
import sc.stamp.appmaker.data.OriginalHomeMeta

/**
 * A tap on a top banner opens its link through the home's view model; a banner without a link
 * does nothing.
 */
class TopBannerClickListener(
    private val adapter: TopBannerPagerAdapter,
    private val banner: OriginalHomeMeta.TopBanner,
) : View.OnClickListener {
    override fun onClick(view: View) {
        banner.link?.let(adapter.viewModel::openUrl)
    }
}
