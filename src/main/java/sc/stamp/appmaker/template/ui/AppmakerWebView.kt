/*
 * Keeps touch gestures inside this WebView while it can still scroll. On ACTION_DOWN it stops
 * ancestors from intercepting. Once a scroll is clamped at an edge, it lets them intercept again,
 * so an outer scroll container can continue the same gesture.
 */
package sc.stamp.appmaker.template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

@SuppressLint("ClickableViewAccessibility")
class AppmakerWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {
	
	init {
		isNestedScrollingEnabled = true
	}
	
	/**
	 * 端までスクロールした場合は親ビューによるイベントの横取りを許可する
	 */
	override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
		if (clampedX || clampedY) {
			parent.requestDisallowInterceptTouchEvent(false)
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
	}
	
	/**
	 * タッチ開始時は親ビューによるイベントの横取りを禁止する
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_DOWN) {
			parent.requestDisallowInterceptTouchEvent(true)
		}
		return super.onTouchEvent(event)
	}
}
