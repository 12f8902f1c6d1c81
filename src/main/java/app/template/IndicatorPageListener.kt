/*
 * Keeps a carousel indicator in step with a ViewPager, forwarding only page selections.
 */
package app.template

import androidx.viewpager.widget.ViewPager
import sc.stamp.appmaker.template.ui.CarouselBannerIndicatorView

/**
 * Update position of indicator view
 */
class IndicatorPageListener(private val indicatorView: CarouselBannerIndicatorView) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Called once a page becomes selected, so the indicator jumps rather than tracking a drag.
        CarouselBannerIndicatorView.updateCurrentPosition(indicatorView, position)
    }
}
