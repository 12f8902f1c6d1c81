package app.home

import android.view.View
import app.databinding.TopBannersBinding
import app.template.ActionTimerTask
import app.template.CarouselIndicatorRefresh
import jp.co.amiyakitei_group.amiyakitei.R
import java.util.Timer
import sc.stamp.appmaker.data.OriginalHomeMeta

class TopBannersItem(
  val viewModel: HomeViewModel,
  val banners: List<OriginalHomeMeta.TopBanner>,
  val attributes: OriginalHomeMeta.TopBannerAttributes) :
  yd.a_2() {
  override fun d(): Int {
    return R.layout.home_common_top_banners_item
  }

  /**
   * Cancelling and nulling the timer on unbind stops the task from firing for a recycled view; the
   * binding may be absent, hence the null checks.
   */
  override fun f(viewHolder: xd.d_2) {
    (viewHolder as yd.b_2).u = null
    // Stop auto-scrolling of the unbound carousel
    (viewHolder.v as TopBannersBinding?)
      ?.let { binding ->
        binding.viewPagerCarousel?.let { indicator ->
          indicator.autoScroll.apply {
            timer?.cancel()
            timer = null
          }
        }
      }
  }

  override fun g(viewBinding: y4.a_2) {
    (viewBinding as TopBannersBinding).apply {
      setAttributes(this@TopBannersItem.attributes)
      executePendingBindings()
      viewPagerCarousel.apply {
        CarouselIndicatorRefresh(this).also { refresh ->
          // Restart the auto-scroll timer when an interval is set
          autoScroll.apply {
            // Cancelling any earlier timer first means a rebind never leaves two running. A delay
            // of 0 or less leaves auto-scroll off.
            timer?.cancel()
            timer = null
            if (delayMillis > 0L) {
              // For example, delayMillis 3000 runs ActionTimerTask after 3 s and then every 3 s.
              timer = Timer().apply {
                this.schedule(
                  ActionTimerTask(refresh),
                  delayMillis,
                  delayMillis)
              }
            }
          }
        }
      }
    }
  }

  override fun h(view: View): y4.a_2 {
    return TopBannersBinding.bind(view).apply {
      viewPagerCarousel.bind(viewPager, this@TopBannersItem.attributes.interval)
      viewPager.apply {
        val b = this@TopBannersItem.banners
        this@apply.setup(viewPagerCarousel)
        this@apply.setAdapter(TopBannerPagerAdapter(
          viewModel = this@TopBannersItem.viewModel,
          banners = b,
          attributes = this@TopBannersItem.attributes))
        viewPagerCarousel.setCount(b.size)
        // With one banner or none there is nothing to page through, so the indicator is hidden.
        viewPagerCarousel.setVisibility(if (b.size > 1) View.VISIBLE else View.GONE)
      }
    }
  }

}
