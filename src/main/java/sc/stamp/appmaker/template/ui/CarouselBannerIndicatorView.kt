/*
 * Draws a row of radio buttons that tracks the current page of a banner ViewPager and can step it
 * forward. bind keeps the pager weakly and links both ways: page changes reach the indicator
 * through IndicatorPageListener, and checked buttons move the pager. selectedPosition stops these
 * updates from feeding back into each other. advance loops to the first page, and a touch cancels
 * the auto-scroll timer.
 */
package sc.stamp.appmaker.template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.viewpager.widget.ViewPager

import app.template.IndicatorPageListener
import app.template.PollingTimer

import java.lang.ref.WeakReference

import jp.co.amiyakitei_group.amiyakitei.R

import sc.stamp.appmaker.template.ui.home.HomeCommonTopBannersViewPager

class CarouselBannerIndicatorView @JvmOverloads constructor(context: Context,
														   attrs: AttributeSet?) : RadioGroup(context, attrs) {
	/**
	 * A weak reference, so the indicator does not keep the pager alive.
	 */
	private var viewPagerRef: WeakReference<ViewPager>? = null
	
	val autoScroll = PollingTimer()
	
	/**
	 * Setting the count rebuilds every button. A count of 0 or 1 leaves the row empty. Button ids
	 * equal page positions, so a checked id is a page index.
	 */
	var count: Int = 0
		@SuppressLint("ClickableViewAccessibility")
		set(value) {
			field = value
			removeAllViews()
			if (count > 1) {
				for (position in 0 until value) {
					val radioButton = RadioButton(context).apply {
						setButtonDrawable(R.drawable.bg_viewpager_carousel)
						id = position
						isChecked = (position == 0)
						// インジケーター自体へのタッチ操作は受け付けない
						setOnTouchListener { _, _ -> true }
					}
					
					addView(radioButton)
				}
			}
		}
	
	private val viewPager: ViewPager?
		get() = viewPagerRef?.get()
	
	private var selectedPosition = 0
	
	private fun setCurrentPosition(position: Int) {
		when {
			// Positions above count clamp to the last page, for example count 3 and position 5
			// give 2.
			count < position -> {
				selectedPosition = count - 1
			}
			// This branch tests the stored selectedPosition, not the new position. It resets a
			// negative stored value to 0, or to -1 when there are no pages.
			selectedPosition < 0    -> {
				selectedPosition = if (count > 0) 0 else -1
			}
			else                    -> {
				// selectedPosition is updated before the button is checked. The resulting
				// onIndicatorChecked call then sees equal values and does not move the pager
				// again.
				selectedPosition = position
				
				(getChildAt(position) as? RadioButton)?.isChecked = true
			}
		}
	}
	
	fun bind(pager: HomeCommonTopBannersViewPager, delayTime: Long) {
		this.viewPagerRef = WeakReference(pager)
		
		autoScroll.delayMillis = delayTime
		
		viewPager?.addOnPageChangeListener(IndicatorPageListener(this))
		
		setOnCheckedChangeListener(::onIndicatorChecked)
	}
	
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		// A touch drops the timer for good, until other code assigns a new one.
		autoScroll.timer?.cancel()
		autoScroll.timer = null
		return super.onTouchEvent(event)
	}
	
	private fun onIndicatorChecked(group: RadioGroup, selected: Int) {
		// Only checks that differ from the stored position, which come from outside
		// setCurrentPosition, move the pager.
		if (selectedPosition != selected) {
			viewPager?.currentItem = selected
		}
	}
	
	companion object {
		@JvmStatic
		fun updateCurrentPosition(indicatorView: CarouselBannerIndicatorView, position: Int) {
			indicatorView.setCurrentPosition(position)
		}
		
		/**
		 * 次のページへ進め、最後のページの場合は先頭へ戻す
		 */
		@JvmStatic
		fun advance(indicatorView: CarouselBannerIndicatorView) {
			// With 4 pages and current item 3, position 4 is not below 4, so the pager returns to
			// 0. Without a pager or adapter, nothing happens.
			indicatorView.viewPager?.let { pager ->
				val position = pager.currentItem + 1
				
				pager.adapter?.let {
					if (position < it.count) {
						pager.setCurrentItem(position, true)
					} else {
						pager.setCurrentItem(0, true)
					}
				}
			}
			
		}
	}
	
	init {
		orientation = HORIZONTAL
		
		gravity = Gravity.CENTER
	}
	
}
