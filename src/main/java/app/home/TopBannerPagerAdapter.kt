/*
 * Supplies ViewPager pages for the top banner carousel, one ImageView per banner. Each page gets
 * horizontal padding and corner radius scaled by screen density, loads its image and sends taps to
 * a TopBannerClickListener holding this adapter and the banner; the ImageView itself is the page
 * key used by isViewFromObject and destroyItem.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.util.loadImage
import kotlin.math.roundToInt
import sc.stamp.appmaker.data.OriginalHomeMeta

class TopBannerPagerAdapter(
        val viewModel: HomeViewModel,
        val banners: List<OriginalHomeMeta.TopBanner>,
        val attributes: OriginalHomeMeta.TopBannerAttributes
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as ImageView
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        // Attribute values are multiplied by density and rounded, e.g. left padding 8 at density
        // 2.75 gives 22 pixels.
        val paddingLeft = (attributes.padding.left * container.context.resources.displayMetrics.density).roundToInt()
        val paddingRight = (attributes.padding.right * container.context.resources.displayMetrics.density).roundToInt()
        val cornerRadius = (attributes.cornerRadius * container.context.resources.displayMetrics.density).roundToInt()
        val v = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Inside apply the local padding values win over the view's properties, so the first
            // call sets only left and the second only right, each keeping the other sides.
            setPadding(paddingLeft, paddingTop, this.paddingRight, paddingBottom)
            setPadding(this.paddingLeft, paddingTop, paddingRight, paddingBottom)
            loadImage(banner.imageUrl, cornerRadius, false)
            setOnClickListener(TopBannerClickListener(this@TopBannerPagerAdapter, banner))
        }
        // destroyItem removes the returned view, so this view must be the key returned here.
        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
