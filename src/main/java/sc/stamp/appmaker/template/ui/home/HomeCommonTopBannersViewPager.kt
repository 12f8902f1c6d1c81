/*
 * A banner pager that sets its own height from the window width, less its horizontal padding,
 * times aspectRatio, and ignores the height it is offered. A touch cancels the auto-scroll timer
 * of a linked indicator. setup links that indicator through a WeakReference, so the pager does not
 * keep it alive. Until setup is called, carouselIndicator is null and touches are simply passed
 * on.
 */
package sc.stamp.appmaker.template.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import sc.stamp.appmaker.template.ui.CarouselBannerIndicatorView

class HomeCommonTopBannersViewPager(
context: Context,
attrs: AttributeSet?)
: ViewPager(context, attrs) {

/**
 * The pager's height is (window width − left padding − right padding) × aspectRatio, in pixels.
 */
var aspectRatio = 0.5f
var paddingDpLeft = 16f
var paddingDpRight = 16f
var carouselIndicatorRef = WeakReference<CarouselBannerIndicatorView?>(null)
val carouselIndicator get() = carouselIndicatorRef.get()

override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
// At density 3, 16dp becomes 48px on each side, so actualPadding is 96.
val paddingLeftPx = (paddingDpLeft * context.resources.displayMetrics.density).roundToInt()
val paddingRightPx = (paddingDpRight * context.resources.displayMetrics.density).roundToInt()
val actualPadding = paddingLeftPx + paddingRightPx

// The width is the whole window or display, not widthMeasureSpec. For a 1080px width and 96px of
// padding, the height is (1080 − 96) × 0.5 = 492px.
val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
(context as? Activity)?.windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
} else {
val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
val display = wm?.defaultDisplay
val size = Point()
// If no display is found, size stays at zero and so does the width.
display?.getRealSize(size)
size.x
}
super.onMeasure(
widthMeasureSpec,
View.MeasureSpec.makeMeasureSpec(
((width - actualPadding) * aspectRatio).toInt(),
View.MeasureSpec.EXACTLY))
}

@SuppressLint("ClickableViewAccessibility")
override fun onTouchEvent(ev: MotionEvent?): Boolean {
// Stop the automatic paging once the user touches the pager
carouselIndicator?.autoScroll?.let {
// Clearing the field after cancelling means later touches find no timer to stop, and nothing here
// restarts it.
it.timer?.cancel()
it.timer = null
}
// The event still goes to ViewPager, so swiping keeps working.
return super.onTouchEvent(ev)
}

fun setup(_carouselIndicator: CarouselBannerIndicatorView) {
// Each call replaces any indicator linked before.
carouselIndicatorRef = WeakReference(_carouselIndicator)
}
}
