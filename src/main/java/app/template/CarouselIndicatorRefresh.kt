package app.template

import sc.stamp.appmaker.template.ui.CarouselBannerIndicatorView

/**
 * The top banners' automatic page turn: each call moves the carousel to its next page (the first
 * after the last). Called from a timer thread, so the move is posted to the indicator's thread.
 */
class CarouselIndicatorRefresh(private val indicatorView: CarouselBannerIndicatorView) : () -> Unit {
    override fun invoke() {
        indicatorView.post { CarouselBannerIndicatorView.advance(indicatorView) }
    }
}
