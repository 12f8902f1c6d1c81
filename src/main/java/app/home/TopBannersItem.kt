/*
 * Shows the top banner carousel: a ViewPager fed by TopBannerPagerAdapter, a page indicator and an
 * optional auto-scroll Timer. createViewBinding links indicator and pager once per view;
 * bindViewBinding gives the pager a fresh adapter, updates count and visibility and restarts the
 * timer; unbind cancels it. The timer lives in the indicator's autoScroll, so each step cancels
 * the old one before replacing it, or a reused holder would keep two timers scrolling.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.databinding.TopBannersBinding
import app.template.ActionTimerTask
import com.xwray.groupie.viewbinding.GroupieViewHolder
import app.template.CarouselIndicatorRefresh
import jp.co.amiyakitei_group.amiyakitei.R
import java.util.Timer
import sc.stamp.appmaker.data.OriginalHomeMeta

class TopBannersItem(
  val viewModel: HomeViewModel,
  val banners: List<OriginalHomeMeta.TopBanner>,
  val attributes: OriginalHomeMeta.TopBannerAttributes) :
  ViewBindingItem<ViewBinding>() {
  override fun getLayoutId(): Int {
    return R.layout.home_common_top_banners_item
  }

  override fun unbind(viewHolder: GroupieViewHolder<ViewBinding>) {
    viewHolder.unbind()
    // Stop auto-scrolling of the unbound carousel
    (viewHolder.binding as TopBannersBinding?)
      ?.let { binding ->
        binding.indicator?.let { indicator ->
          indicator.autoScroll.apply {
            timer?.cancel()
            timer = null
          }
        }
      }
  }

  override fun bindViewBinding(viewBinding: ViewBinding) {
    (viewBinding as TopBannersBinding).apply {
      setAttributes(this@TopBannersItem.attributes)
      executePendingBindings()
      // A reused holder may show a different banner list, so the adapter and indicator follow this item.
      pager.setAdapter(TopBannerPagerAdapter(
        viewModel = this@TopBannersItem.viewModel,
        banners = this@TopBannersItem.banners,
        attributes = this@TopBannersItem.attributes))
      indicator.count = this@TopBannersItem.banners.size
      // The indicator is hidden for zero or one banner, since there is nothing to page between.
      indicator.setVisibility(if (this@TopBannersItem.banners.size > 1) View.VISIBLE else View.GONE)
      indicator.apply {
        CarouselIndicatorRefresh(this).also { refresh ->
          // Restart the auto-scroll timer when an interval is set
          autoScroll.apply {
            timer?.cancel()
            timer = null
            // A zero or negative delayMillis leaves auto-scroll off; otherwise the task built
            // around refresh runs on the Timer's own thread first after delayMillis and then every
            // delayMillis, e.g. 3000 gives ticks at 3, 6 and 9 seconds.
            if (delayMillis > 0L) {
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

  override fun createViewBinding(view: View): ViewBinding {
    return TopBannersBinding.bind(view).apply {
      // attributes.interval reaches the indicator only here, once per view; bindViewBinding does
      // not pass it again.
      indicator.bind(pager, this@TopBannersItem.attributes.interval)
      pager.apply {
        val b = this@TopBannersItem.banners
        this@apply.setup(indicator)
        this@apply.setAdapter(TopBannerPagerAdapter(
          viewModel = this@TopBannersItem.viewModel,
          banners = b,
          attributes = this@TopBannersItem.attributes))
        indicator.count = b.size
        indicator.setVisibility(if (b.size > 1) View.VISIBLE else View.GONE)
      }
    }
  }

}
