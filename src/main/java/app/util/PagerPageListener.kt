/*
 * A ViewPager listener that tells an inverse data-binding listener only when a page is selected,
 * so the bound value can be read back.
 */
package app.util

import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager

/** ページが選択されたらバインディングに通知するリスナー */
class PagerPageListener(private val pageChangeCallback: InverseBindingListener?) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * A null callback makes this a no-op. Scroll events never notify.
     */
    override fun onPageSelected(position: Int) {
        pageChangeCallback?.onChange()
    }
}
